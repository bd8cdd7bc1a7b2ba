/*
 * Wraps a native event params object by its address and frees it on delete or finalization when
 * the wrapper owns it.
 */
package com.alreza;

public class NativeSWIGIEventParamsObject {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected NativeSWIGIEventParamsObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Address 0 stands for a null wrapper.
   */
  protected static long getCPtr(NativeSWIGIEventParamsObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the address is zeroed afterwards, so repeated
   * calls and a later finalize have no effect.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeIEventParamsObjectJNI.delete_NativeSWIGIEventParamsObject(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public NativeSWIGIEventParamsObject clone() {
    long cPtr = NativeIEventParamsObjectJNI.NativeSWIGIEventParamsObject_clone(swigCPtr, this);
    // The copy is not owned, so its delete only forgets the address; a zero address yields null.
    return (cPtr == 0) ? null : new NativeSWIGIEventParamsObject(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeIEventParamsObjectJNI.NativeSWIGIEventParamsObject_GetValueAsString(swigCPtr, this);
  }

}
