/*
 * Declares static native entry points for an NTP info object built from four longs. Drift, elapsed
 * real time, round-trip delay and transmit timestamp each get a getter and a setter, and there are
 * also copy and delete calls.
 */
package com.alreza;

class NativeNTPInfoJNI {
  public final static native long new_NTPInfo__SWIG_0(long jarg1, long jarg2, long jarg3, long jarg4);
  public final static native long new_NTPInfo__SWIG_1(long jarg1, NTPInfo jarg1_);
  public final static native long NTPInfo_mDrift_get(long jarg1, NTPInfo jarg1_);
  public final static native void NTPInfo_mDrift_set(long jarg1, NTPInfo jarg1_, long jarg2);
  public final static native long NTPInfo_mElapsedRealTime_get(long jarg1, NTPInfo jarg1_);
  public final static native void NTPInfo_mElapsedRealTime_set(long jarg1, NTPInfo jarg1_, long jarg2);
  public final static native long NTPInfo_mRoundTripDelay_get(long jarg1, NTPInfo jarg1_);
  public final static native void NTPInfo_mRoundTripDelay_set(long jarg1, NTPInfo jarg1_, long jarg2);
  public final static native long NTPInfo_mTransmitTimestamp_get(long jarg1, NTPInfo jarg1_);
  public final static native void NTPInfo_mTransmitTimestamp_set(long jarg1, NTPInfo jarg1_, long jarg2);
  public final static native void delete_NTPInfo(long jarg1);
}
