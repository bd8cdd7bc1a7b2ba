/*
 * Wraps a native processor-status object behind a raw pointer and an ownership flag. Every call
 * forwards that pointer to native code, and the native object is released only by a wrapper that
 * owns it.
 */
package com.alreza;

public class IProcessorStatusParamsNative {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected IProcessorStatusParamsNative(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IProcessorStatusParamsNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zeroing the pointer after the first pass turns later calls, including the one from finalize,
    // into no-ops.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeProcessorStatusParamsJNI.delete_IProcessorStatusParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IProcessorStatusParamsNative clone() {
    long cPtr = NativeProcessorStatusParamsJNI.IProcessorStatusParamsNative_clone(swigCPtr, this);
    // The copy is wrapped with ownership false, so delete on it only clears the pointer.
    return (cPtr == 0) ? null : new IProcessorStatusParamsNative(cPtr, false);
  }

  public String GetDescription() {
    return NativeProcessorStatusParamsJNI.IProcessorStatusParamsNative_GetDescription(swigCPtr, this);
  }

}
