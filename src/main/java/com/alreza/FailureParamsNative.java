/*
 * Wraps a native failure record behind a raw address held in swigCPtr and forwards every read to
 * NativeFailureParamsJNI. A failure is built from a native exception handle, a description string
 * or another instance. Those public constructors own their native object, while clone and
 * GetException return non-owning wrappers. delete can be called directly or from finalize; it
 * frees the native object once when owned, then zeroes the address.
 */
package com.alreza;

public class FailureParamsNative {
  /**
   * True when this wrapper must free the native object. delete clears it before the native delete,
   * so a second delete call skips the free.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected FailureParamsNative(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FailureParamsNative obj) {
    // A null wrapper maps to address 0, which the native side receives as a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeFailureParamsJNI.delete_FailureParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FailureParamsNative(SWIGTYPE_p_std__exception e) {
    this(NativeFailureParamsJNI.new_FailureParamsNative__SWIG_0(SWIGTYPE_p_std__exception.getCPtr(e)), true);
  }

  public FailureParamsNative(String description) {
    this(NativeFailureParamsJNI.new_FailureParamsNative__SWIG_1(description), true);
  }

  public FailureParamsNative(FailureParamsNative params) {
    this(NativeFailureParamsJNI.new_FailureParamsNative__SWIG_2(FailureParamsNative.getCPtr(params), params), true);
  }

  public FailureParamsNative clone() {
    long cPtr = NativeFailureParamsJNI.FailureParamsNative_clone(swigCPtr, this);
    // The returned wrapper is created with cMemoryOwn false, so its delete never calls the native
    // delete; a zero address becomes null.
    return (cPtr == 0) ? null : new FailureParamsNative(cPtr, false);
  }

/*******************************************************************//**
@brief The description of the event

@return The description of the event
***********************************************************************/
  public String GetDescription() {
    return NativeFailureParamsJNI.FailureParamsNative_GetDescription(swigCPtr, this);
  }

  public SWIGTYPE_p_std__exception GetException() {
    long cPtr = NativeFailureParamsJNI.FailureParamsNative_GetException(swigCPtr, this);
    // The exception handle is wrapped without ownership, or returned as null for address 0.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__exception(cPtr, false);
  }

}
