/*
 * Wraps a native configuration parameter by its address and frees it on delete or finalization,
 * but only when the wrapper owns it.
 */
package com.alreza;

public class NativeSWIGIConfigurationParameter {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected NativeSWIGIConfigurationParameter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0.
   */
  protected static long getCPtr(NativeSWIGIConfigurationParameter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before the native free and zeroes the address afterwards, so a
   * second call, or finalize after delete, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeIConfigurationParameterJNI.delete_NativeSWIGIConfigurationParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public NativeSWIGIConfigurationParameter clone() {
    long cPtr = NativeIConfigurationParameterJNI.NativeSWIGIConfigurationParameter_clone(swigCPtr, this);
    // The copy is built with ownership false, so calling delete on it zeroes its address without
    // freeing it.
    return (cPtr == 0) ? null : new NativeSWIGIConfigurationParameter(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeIConfigurationParameterJNI.NativeSWIGIConfigurationParameter_GetValueAsString(swigCPtr, this);
  }

}
