/*
 * Wraps a native generic processor event that carries only a description, as a subtype of
 * IProcessorEventParamsNative. The base class holds the upcast address and the shared ownership
 * flag. This class keeps its own address for the description call, Cast and clone. Constructors
 * that take a description or another instance own their native object, while Cast and clone return
 * non-owning wrappers.
 */
package com.alreza;

public class GenericProcessorEventParamsNative extends IProcessorEventParamsNative {
  private long swigCPtr;

  protected GenericProcessorEventParamsNative(long cPtr, boolean cMemoryOwn) {
    // The native upcast converts the address to the base type before it is handed to the base
    // constructor.
    super(NativeGenericProcessorEventParamsJNI.GenericProcessorEventParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GenericProcessorEventParamsNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeGenericProcessorEventParamsJNI.delete_GenericProcessorEventParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The base delete runs after this level has cleared the ownership flag, so it only zeroes the
    // base address.
    super.delete();
  }

  public GenericProcessorEventParamsNative(String description) {
    this(NativeGenericProcessorEventParamsJNI.new_GenericProcessorEventParamsNative__SWIG_0(description), true);
  }

  public GenericProcessorEventParamsNative(GenericProcessorEventParamsNative params) {
    this(NativeGenericProcessorEventParamsJNI.new_GenericProcessorEventParamsNative__SWIG_1(GenericProcessorEventParamsNative.getCPtr(params), params), true);
  }

  public IProcessorEventParamsNative clone() {
    long cPtr = NativeGenericProcessorEventParamsJNI.GenericProcessorEventParamsNative_clone(swigCPtr, this);
    // The copy is returned as the base type, without ownership, or as null for address 0.
    return (cPtr == 0) ? null : new IProcessorEventParamsNative(cPtr, false);
  }

  public static GenericProcessorEventParamsNative Cast(IProcessorEventParamsNative params) {
    long cPtr = NativeGenericProcessorEventParamsJNI.GenericProcessorEventParamsNative_Cast(IProcessorEventParamsNative.getCPtr(params), params);
    // A zero address from the native cast becomes null rather than a wrapper around no object.
    return (cPtr == 0) ? null : new GenericProcessorEventParamsNative(cPtr, false);
  }

/*******************************************************************//**
@brief The description of the event

@return The description of the event
***********************************************************************/
  public String GetParamsDescription() {
    return NativeGenericProcessorEventParamsJNI.GenericProcessorEventParamsNative_GetParamsDescription(swigCPtr, this);
  }

}
