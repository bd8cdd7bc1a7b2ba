/*
 * Wraps a native integer event parameter as a subclass of the generic event-parameter wrapper,
 * reading and writing its value through native calls on the stored pointer. Cast recovers this
 * typed view from a base wrapper. delete releases the derived pointer before handing off to the
 * parent.
 */
package com.alreza;

public class IntegerEventParamsObject extends NativeSWIGIEventParamsObject {
  private long swigCPtr;

  protected IntegerEventParamsObject(long cPtr, boolean cMemoryOwn) {
    // The parent gets the upcast pointer while this class keeps the derived one for its own native
    // calls.
    super(NativeEventParamsObjectJNI.IntegerEventParamsObject_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntegerEventParamsObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeEventParamsObjectJNI.delete_IntegerEventParamsObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after the ownership flag is cleared, so the parent only clears its own pointer.
    super.delete();
  }

  public IntegerEventParamsObject(int value) {
    this(NativeEventParamsObjectJNI.new_IntegerEventParamsObject__SWIG_0(value), true);
  }

  public IntegerEventParamsObject(IntegerEventParamsObject original) {
    this(NativeEventParamsObjectJNI.new_IntegerEventParamsObject__SWIG_1(getCPtr(original), original), true);
  }

  public NativeSWIGIEventParamsObject clone() {
    long cPtr = NativeEventParamsObjectJNI.IntegerEventParamsObject_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NativeSWIGIEventParamsObject(cPtr, false);
  }

  public static IntegerEventParamsObject Cast(NativeSWIGIEventParamsObject p) {
    // A zero result from the native cast yields null. Otherwise the new wrapper shares p's native
    // object without owning it, and a null p sends pointer 0.
    long cPtr = NativeEventParamsObjectJNI.IntegerEventParamsObject_Cast(NativeSWIGIEventParamsObject.getCPtr(p), p);
    return (cPtr == 0) ? null : new IntegerEventParamsObject(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeEventParamsObjectJNI.IntegerEventParamsObject_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(int value) {
    NativeEventParamsObjectJNI.IntegerEventParamsObject_mValue_set(swigCPtr, this, value);
  }

  public int getMValue() {
    return NativeEventParamsObjectJNI.IntegerEventParamsObject_mValue_get(swigCPtr, this);
  }

}
