/*
 * Java side of a native log listener, linked as a director by the no-argument constructor so
 * native code can reach onLog on this instance. onLog itself forwards to the native
 * implementation. Ownership moves with swigReleaseOwnership and swigTakeOwnership, and delete
 * frees the native object only while owned.
 */
package com.alreza;

public class ILogListener {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected ILogListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ILogListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeLogListenerJNI.delete_ILogListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first means delete only zeroes the address and does not free the native
    // object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    NativeLogListenerJNI.ILogListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    NativeLogListenerJNI.ILogListener_change_ownership(this, swigCPtr, true);
  }

  public void onLog(String sender, LogParamsNative params) {
    NativeLogListenerJNI.ILogListener_onLog(swigCPtr, this, sender, LogParamsNative.getCPtr(params), params);
  }

  public ILogListener() {
    this(NativeLogListenerJNI.new_ILogListener(), true);
    // This runs after the native object exists, since it needs swigCPtr and the ownership flag.
    NativeLogListenerJNI.ILogListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
