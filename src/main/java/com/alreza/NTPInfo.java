/*
 * Wraps a native record of four long timing values: elapsed real time, transmit timestamp,
 * round-trip delay and drift. A record is built from those values or copied from another NTPInfo,
 * and each getter and setter goes straight to the native field. Instances built here own their
 * native object and free it on delete or finalize.
 */
package com.alreza;

public class NTPInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected NTPInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NTPInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native record only when owned, then zeroes the pointer so repeat calls and finalize
   * do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeNTPInfoJNI.delete_NTPInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public NTPInfo(long inElapsedRealTime, long inTransmitTimestamp, long inRoundTripDelay, long inDrift) {
    // The four longs go to native code in parameter order, so swapping two arguments still
    // compiles but stores values in the wrong fields.
    this(NativeNTPInfoJNI.new_NTPInfo__SWIG_0(inElapsedRealTime, inTransmitTimestamp, inRoundTripDelay, inDrift), true);
  }

  public NTPInfo(NTPInfo inNTPInfo) {
    // A null inNTPInfo passes pointer 0 to the native copy constructor.
    this(NativeNTPInfoJNI.new_NTPInfo__SWIG_1(getCPtr(inNTPInfo), inNTPInfo), true);
  }

  public void setMElapsedRealTime(long value) {
    // The class holds no Java copy of these fields, so each setter writes to native memory at once
    // and each getter reads it back fresh.
    NativeNTPInfoJNI.NTPInfo_mElapsedRealTime_set(swigCPtr, this, value);
  }

  public long getMElapsedRealTime() {
    return NativeNTPInfoJNI.NTPInfo_mElapsedRealTime_get(swigCPtr, this);
  }

  public void setMTransmitTimestamp(long value) {
    NativeNTPInfoJNI.NTPInfo_mTransmitTimestamp_set(swigCPtr, this, value);
  }

  public long getMTransmitTimestamp() {
    return NativeNTPInfoJNI.NTPInfo_mTransmitTimestamp_get(swigCPtr, this);
  }

  public void setMRoundTripDelay(long value) {
    NativeNTPInfoJNI.NTPInfo_mRoundTripDelay_set(swigCPtr, this, value);
  }

  public long getMRoundTripDelay() {
    return NativeNTPInfoJNI.NTPInfo_mRoundTripDelay_get(swigCPtr, this);
  }

  public void setMDrift(long value) {
    NativeNTPInfoJNI.NTPInfo_mDrift_set(swigCPtr, this, value);
  }

  public long getMDrift() {
    return NativeNTPInfoJNI.NTPInfo_mDrift_get(swigCPtr, this);
  }

}
