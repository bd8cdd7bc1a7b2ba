/*
 * Wraps a native long event parameter under the generic event-parameter wrapper, with getters and
 * setters acting on the native field. Cast turns a base wrapper into this typed view, and delete
 * frees the derived side before chaining to the parent.
 */
package com.alreza;

public class LongEventParamsObject extends NativeSWIGIEventParamsObject {
  private long swigCPtr;

  protected LongEventParamsObject(long cPtr, boolean cMemoryOwn) {
    // The parent keeps the upcast pointer and this class keeps the derived pointer for its own
    // native calls.
    super(NativeEventParamsObjectJNI.LongEventParamsObject_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LongEventParamsObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeEventParamsObjectJNI.delete_LongEventParamsObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Ownership was cleared above, so the parent's delete only resets its own pointer.
    super.delete();
  }

  public LongEventParamsObject(long value) {
    this(NativeEventParamsObjectJNI.new_LongEventParamsObject__SWIG_0(value), true);
  }

  public LongEventParamsObject(LongEventParamsObject original) {
    this(NativeEventParamsObjectJNI.new_LongEventParamsObject__SWIG_1(getCPtr(original), original), true);
  }

  public NativeSWIGIEventParamsObject clone() {
    long cPtr = NativeEventParamsObjectJNI.LongEventParamsObject_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NativeSWIGIEventParamsObject(cPtr, false);
  }

  public static LongEventParamsObject Cast(NativeSWIGIEventParamsObject p) {
    // A zero native result gives null. Otherwise the returned wrapper shares p's native object
    // without owning it, and a null p passes pointer 0.
    long cPtr = NativeEventParamsObjectJNI.LongEventParamsObject_Cast(NativeSWIGIEventParamsObject.getCPtr(p), p);
    return (cPtr == 0) ? null : new LongEventParamsObject(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeEventParamsObjectJNI.LongEventParamsObject_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(long value) {
    NativeEventParamsObjectJNI.LongEventParamsObject_mValue_set(swigCPtr, this, value);
  }

  public long getMValue() {
    return NativeEventParamsObjectJNI.LongEventParamsObject_mValue_get(swigCPtr, this);
  }

}
