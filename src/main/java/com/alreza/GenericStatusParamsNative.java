/*
 * Wraps a native generic status params object, a subtype of IProcessorStatusParamsNative, that
 * holds a vector of status strings and a description string. Its own address in swigCPtr serves
 * the field accessors, GetDescription, Cast and clone. The base class keeps the upcast address and
 * the shared ownership flag. Public constructors own their native object, while Cast, clone and
 * getMStatusStrings return non-owning wrappers. delete frees this level before handing on to the
 * base.
 */
package com.alreza;

public class GenericStatusParamsNative extends IProcessorStatusParamsNative {
  private long swigCPtr;

  protected GenericStatusParamsNative(long cPtr, boolean cMemoryOwn) {
    // The base receives the address converted by the native upcast, and this class keeps the
    // unconverted one.
    super(NativeGenericStatusParamsJNI.GenericStatusParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GenericStatusParamsNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the shared flag first means the base delete that follows cannot free the object
        // again.
        swigCMemOwn = false;
        NativeGenericStatusParamsJNI.delete_GenericStatusParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public GenericStatusParamsNative(stringVector statusStrings) {
    this(NativeGenericStatusParamsJNI.new_GenericStatusParamsNative__SWIG_0(stringVector.getCPtr(statusStrings), statusStrings), true);
  }

  public GenericStatusParamsNative(GenericStatusParamsNative params) {
    this(NativeGenericStatusParamsJNI.new_GenericStatusParamsNative__SWIG_1(GenericStatusParamsNative.getCPtr(params), params), true);
  }

  public IProcessorStatusParamsNative clone() {
    long cPtr = NativeGenericStatusParamsJNI.GenericStatusParamsNative_clone(swigCPtr, this);
    // The copy is returned as the base type, wrapped without ownership, or as null for address 0.
    return (cPtr == 0) ? null : new IProcessorStatusParamsNative(cPtr, false);
  }

  public static GenericStatusParamsNative Cast(IProcessorStatusParamsNative params) {
    long cPtr = NativeGenericStatusParamsJNI.GenericStatusParamsNative_Cast(IProcessorStatusParamsNative.getCPtr(params), params);
    // Returns null when the native cast gives address 0.
    return (cPtr == 0) ? null : new GenericStatusParamsNative(cPtr, false);
  }

  public String GetDescription() {
    return NativeGenericStatusParamsJNI.GenericStatusParamsNative_GetDescription(swigCPtr, this);
  }

  public void setMStatusStrings(stringVector value) {
    NativeGenericStatusParamsJNI.GenericStatusParamsNative_mStatusStrings_set(swigCPtr, this, stringVector.getCPtr(value), value);
  }

  public stringVector getMStatusStrings() {
    long cPtr = NativeGenericStatusParamsJNI.GenericStatusParamsNative_mStatusStrings_get(swigCPtr, this);
    // Each call makes a new wrapper with cMemoryOwn false over the native vector.
    return (cPtr == 0) ? null : new stringVector(cPtr, false);
  }

  public void setMDescription(String value) {
    NativeGenericStatusParamsJNI.GenericStatusParamsNative_mDescription_set(swigCPtr, this, value);
  }

  public String getMDescription() {
    return NativeGenericStatusParamsJNI.GenericStatusParamsNative_mDescription_get(swigCPtr, this);
  }

}
