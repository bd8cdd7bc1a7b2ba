/*
 * Declares static native entry points for a RadiusT event params object: an eleven-argument
 * constructor, a copy constructor, a getter and a setter for each field, and calls to upcast,
 * clone, delete, cast and describe. Getters, setters, clone and describe take the object's raw
 * address followed by its wrapper. Constructors, clone and cast return a raw address. Fields use
 * int for mEncoderID, mNCodewords, the three metric fields and mEncodingScheme; long for
 * mStartTime, mStopTime and mTimeShift; and char for the two final flags.
 */
package com.alreza;

class NativeRadiusTEventParamsJNI {
  /**
   * The argument types line up in order with the fields below: one int, three longs, two chars,
   * then five ints.
   */
  public final static native long new_RadiusTEventParamsNative__SWIG_0(int jarg1, long jarg2, long jarg3, long jarg4, char jarg5, char jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int jarg11);
  public final static native long new_RadiusTEventParamsNative__SWIG_1(long jarg1, RadiusTEventParamsNative jarg1_);
  /**
   * Takes one raw address and returns another; no wrapper object is passed.
   */
  public final static native long RadiusTEventParamsNative_SWIGUpcast(long jarg1);
  public final static native int RadiusTEventParamsNative_mEncoderID_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mEncoderID_set(long jarg1, RadiusTEventParamsNative jarg1_, int jarg2);
  public final static native long RadiusTEventParamsNative_mStartTime_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mStartTime_set(long jarg1, RadiusTEventParamsNative jarg1_, long jarg2);
  public final static native long RadiusTEventParamsNative_mStopTime_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mStopTime_set(long jarg1, RadiusTEventParamsNative jarg1_, long jarg2);
  public final static native long RadiusTEventParamsNative_mTimeShift_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mTimeShift_set(long jarg1, RadiusTEventParamsNative jarg1_, long jarg2);
  /**
   * Both final flags cross as Java char, an unsigned 16-bit type, rather than as boolean.
   */
  public final static native char RadiusTEventParamsNative_mStartTimeFinal_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mStartTimeFinal_set(long jarg1, RadiusTEventParamsNative jarg1_, char jarg2);
  public final static native char RadiusTEventParamsNative_mStopTimeFinal_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mStopTimeFinal_set(long jarg1, RadiusTEventParamsNative jarg1_, char jarg2);
  public final static native int RadiusTEventParamsNative_mNCodewords_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mNCodewords_set(long jarg1, RadiusTEventParamsNative jarg1_, int jarg2);
  public final static native int RadiusTEventParamsNative_mMetricInit_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mMetricInit_set(long jarg1, RadiusTEventParamsNative jarg1_, int jarg2);
  public final static native int RadiusTEventParamsNative_mMetricNMerge_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mMetricNMerge_set(long jarg1, RadiusTEventParamsNative jarg1_, int jarg2);
  public final static native int RadiusTEventParamsNative_mMetricSum_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mMetricSum_set(long jarg1, RadiusTEventParamsNative jarg1_, int jarg2);
  public final static native int RadiusTEventParamsNative_mEncodingScheme_get(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void RadiusTEventParamsNative_mEncodingScheme_set(long jarg1, RadiusTEventParamsNative jarg1_, int jarg2);
  public final static native long RadiusTEventParamsNative_clone(long jarg1, RadiusTEventParamsNative jarg1_);
  public final static native void delete_RadiusTEventParamsNative(long jarg1);
  /**
   * Cast starts from the address and wrapper of a base event-params object; the long it returns is
   * a raw address, and this declaration does not turn 0 into null.
   */
  public final static native long RadiusTEventParamsNative_Cast(long jarg1, IProcessorEventParamsNative jarg1_);
  public final static native String RadiusTEventParamsNative_GetParamsDescription(long jarg1, RadiusTEventParamsNative jarg1_);
}
