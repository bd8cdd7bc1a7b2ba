/*
 * Wraps a native event-parameters object behind a long pointer, forwarding each constructor,
 * accessor and helper to static calls on NativeRadiusTEventParamsJNI with that pointer and this
 * wrapper. The superclass receives an upcast pointer while this class keeps its own, and the
 * ownership flag decides whether delete frees the native object; finalize calls delete.
 */
package com.alreza;

public class RadiusTEventParamsNative extends IProcessorEventParamsNative {
  /**
   * Native address of this object as its own type, kept apart from the upcast address held by the
   * superclass and reset to zero by delete.
   */
  private long swigCPtr;

  protected RadiusTEventParamsNative(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the address returned by the upcast call, while this field keeps cPtr
    // unchanged for the calls that need this type.
    super(NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a missing object crosses JNI as a zero pointer.
   */
  protected static long getCPtr(RadiusTEventParamsNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The native delete runs only when the pointer is nonzero and this wrapper owns it; clearing
   * swigCMemOwn first means a second call skips the native delete here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeRadiusTEventParamsJNI.delete_RadiusTEventParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The superclass delete is called every time, whether or not this class still held a pointer.
    super.delete();
  }

  /**
   * Passes all eleven values to native construction and takes ownership with true; the two final
   * flags are Java char values.
   */
  public RadiusTEventParamsNative( int encoderID, long timeShift, long startTime, long stopTime,   char startTimeFinal, char stopTimeFinal, int encodingScheme, int metricInit, int metricSum, int metricNMerge, int nCodewords  ) { this(NativeRadiusTEventParamsJNI.new_RadiusTEventParamsNative__SWIG_0(encoderID, timeShift, startTime, stopTime,   startTimeFinal, stopTimeFinal, encodingScheme, metricInit, metricSum, metricNMerge, nCodewords), true); }

  /**
   * Copies through native code from the original's pointer (0 if original is null) and owns the
   * new object.
   */
  public RadiusTEventParamsNative(RadiusTEventParamsNative original) {
    this(NativeRadiusTEventParamsJNI.new_RadiusTEventParamsNative__SWIG_1(RadiusTEventParamsNative.getCPtr(original), original), true);
  }

  /**
   * The copy comes back as a base-type wrapper created with ownership false; a zero pointer from
   * native code yields null.
   */
  public IProcessorEventParamsNative clone() {
    long cPtr = NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new IProcessorEventParamsNative(cPtr, false);
  }

  /**
   * Passes the base object's pointer (0 when params is null) to native code; a zero result gives
   * null, otherwise a wrapper created with ownership false.
   */
  public static RadiusTEventParamsNative Cast(IProcessorEventParamsNative params) {
    long cPtr = NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_Cast(IProcessorEventParamsNative.getCPtr(params), params);
    return (cPtr == 0) ? null : new RadiusTEventParamsNative(cPtr, false);
  }

  public String GetParamsDescription() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_GetParamsDescription(swigCPtr, this);
  }

  /**
   * Each setter and getter below forwards to the matching native field accessor with the current
   * pointer and this wrapper, so no value is kept on the Java side.
   */
  public void setMEncoderID(int value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mEncoderID_set(swigCPtr, this, value);
  }

  public int getMEncoderID() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mEncoderID_get(swigCPtr, this);
  }

  public void setMTimeShift(long value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mTimeShift_set(swigCPtr, this, value);
  }

  public long getMTimeShift() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mTimeShift_get(swigCPtr, this);
  }

  public void setMStartTime(long value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStartTime_set(swigCPtr, this, value);
  }

  public long getMStartTime() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStartTime_get(swigCPtr, this);
  }

  public void setMStopTime(long value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStopTime_set(swigCPtr, this, value);
  }

  public long getMStopTime() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStopTime_get(swigCPtr, this);
  }

  public void setMStartTimeFinal(char value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStartTimeFinal_set(swigCPtr, this, value);
  }

  public char getMStartTimeFinal() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStartTimeFinal_get(swigCPtr, this);
  }

  public void setMStopTimeFinal(char value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStopTimeFinal_set(swigCPtr, this, value);
  }

  public char getMStopTimeFinal() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mStopTimeFinal_get(swigCPtr, this);
  }

  public void setMEncodingScheme(int value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mEncodingScheme_set(swigCPtr, this, value);
  }

  public int getMEncodingScheme() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mEncodingScheme_get(swigCPtr, this);
  }

  public void setMMetricInit(int value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mMetricInit_set(swigCPtr, this, value);
  }

  public int getMMetricInit() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mMetricInit_get(swigCPtr, this);
  }

  public void setMMetricSum(int value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mMetricSum_set(swigCPtr, this, value);
  }

  public int getMMetricSum() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mMetricSum_get(swigCPtr, this);
  }

  public void setMMetricNMerge(int value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mMetricNMerge_set(swigCPtr, this, value);
  }

  public int getMMetricNMerge() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mMetricNMerge_get(swigCPtr, this);
  }

  public void setMNCodewords(int value) {
    NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mNCodewords_set(swigCPtr, this, value);
  }

  public int getMNCodewords() {
    return NativeRadiusTEventParamsJNI.RadiusTEventParamsNative_mNCodewords_get(swigCPtr, this);
  }

}
