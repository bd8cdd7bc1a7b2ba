/*
 * Wraps a native string-valued event parameter object through JNI, keeping its own native address
 * while the superclass holds the upcast address of the same object. Objects built by the public
 * constructors own their native object and free it on delete or finalization. Objects returned by
 * clone or Cast only view an existing native object and never free it. Reading and writing the
 * value goes straight to the native field.
 */
package com.alreza;

public class StringEventParamsObject extends NativeSWIGIEventParamsObject {
  private long swigCPtr;

  protected StringEventParamsObject(long cPtr, boolean cMemoryOwn) {
    super(NativeEventParamsObjectJNI.StringEventParamsObject_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringEventParamsObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object at most once and only when owned, then zeroes the address so repeated
   * calls do nothing; super.delete then clears the base wrapper's pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0)
    {
      if(swigCMemOwn)
      {
        swigCMemOwn = false;
        NativeEventParamsObjectJNI.delete_StringEventParamsObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();

  }

  public StringEventParamsObject(String rhs) {
    this(NativeEventParamsObjectJNI.new_StringEventParamsObject__SWIG_0(rhs), true);
  }

  public StringEventParamsObject(StringEventParamsObject rhs) {
    this(NativeEventParamsObjectJNI.new_StringEventParamsObject__SWIG_1(StringEventParamsObject.getCPtr(rhs), rhs), true);
  }

  public NativeSWIGIEventParamsObject clone() {
    long cPtr = NativeEventParamsObjectJNI.StringEventParamsObject_clone(swigCPtr, this);
    // The copy is wrapped without ownership, so this wrapper's delete or finalizer will not free
    // it.
    return (cPtr == 0) ? null : new NativeSWIGIEventParamsObject(cPtr, false);
  }

  public static StringEventParamsObject Cast(NativeSWIGIEventParamsObject rhs) {
    long cPtr = NativeEventParamsObjectJNI.StringEventParamsObject_Cast(NativeSWIGIEventParamsObject.getCPtr(rhs), rhs);
    // A zero address from the native cast becomes null; a non-zero result is a non-owning view of
    // rhs's native object.
    return (cPtr == 0) ? null : new StringEventParamsObject(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeEventParamsObjectJNI.StringEventParamsObject_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(String value) {
    NativeEventParamsObjectJNI.StringEventParamsObject_mValue_set(swigCPtr, this, value);
  }

  public String getMValue() {
    return NativeEventParamsObjectJNI.StringEventParamsObject_mValue_get(swigCPtr, this);
  }

}
