/*
 * Wraps a native boolean event parameter derived from the event-params base, keeping the derived
 * pointer while the base holds the upcast one. Public constructors create owning wrappers that
 * delete or finalize free at most once. Cast and clone return non-owning wrappers, and the value
 * lives in native memory behind getMValue and setMValue.
 */
package com.alreza;

public class BooleanEventParamsObject extends NativeSWIGIEventParamsObject {
  private long swigCPtr;

  protected BooleanEventParamsObject(long cPtr, boolean cMemoryOwn) {
    // The base class receives the upcast pointer; the derived one is stored here for this class's
    // native calls.
    super(NativeEventParamsObjectJNI.BooleanEventParamsObject_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BooleanEventParamsObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before freeing, so repeated delete or finalize calls do not free the
   * native object again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeEventParamsObjectJNI.delete_BooleanEventParamsObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public BooleanEventParamsObject(boolean value) {
    this(NativeEventParamsObjectJNI.new_BooleanEventParamsObject__SWIG_0(value), true);
  }

  public BooleanEventParamsObject(BooleanEventParamsObject original) {
    this(NativeEventParamsObjectJNI.new_BooleanEventParamsObject__SWIG_1(BooleanEventParamsObject.getCPtr(original), original), true);
  }

  public NativeSWIGIEventParamsObject clone() {
    long cPtr = NativeEventParamsObjectJNI.BooleanEventParamsObject_clone(swigCPtr, this);
    // The clone is wrapped non-owning and base-typed, so this wrapper never frees it.
    return (cPtr == 0) ? null : new NativeSWIGIEventParamsObject(cPtr, false);
  }

  /**
   * Returns null when the native cast yields 0; a non-null result is non-owning, so params must
   * outlive it.
   */
  public static BooleanEventParamsObject Cast(NativeSWIGIEventParamsObject params) {
    long cPtr = NativeEventParamsObjectJNI.BooleanEventParamsObject_Cast(NativeSWIGIEventParamsObject.getCPtr(params), params);
    return (cPtr == 0) ? null : new BooleanEventParamsObject(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeEventParamsObjectJNI.BooleanEventParamsObject_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(boolean value) {
    NativeEventParamsObjectJNI.BooleanEventParamsObject_mValue_set(swigCPtr, this, value);
  }

  public boolean getMValue() {
    return NativeEventParamsObjectJNI.BooleanEventParamsObject_mValue_get(swigCPtr, this);
  }

}
