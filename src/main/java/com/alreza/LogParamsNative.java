/*
 * Wraps a native log record that pairs a level with a message. Levels cross to native code as
 * their integers and come back through LogLevelNative.swigToEnum. Instances built from Java own
 * their native object until delete or finalize.
 */
package com.alreza;

public class LogParamsNative {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected LogParamsNative(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LogParamsNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeLogParamsJNI.delete_LogParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LogParamsNative(LogLevelNative inLevel, String inMessage) {
    // inLevel must be non-null, because its integer is read before the native call.
    this(NativeLogParamsJNI.new_LogParamsNative__SWIG_0(inLevel.swigValue(), inMessage), true);
  }

  public LogParamsNative(LogParamsNative rhs) {
    // A null rhs passes pointer 0 to the native copy constructor.
    this(NativeLogParamsJNI.new_LogParamsNative__SWIG_1(getCPtr(rhs), rhs), true);
  }

  public void setMLevel(LogLevelNative value) {
    NativeLogParamsJNI.LogParamsNative_mLevel_set(swigCPtr, this, value.swigValue());
  }

  public LogLevelNative getMLevel() {
    // A native level that matches no constant makes swigToEnum throw IllegalArgumentException.
    return LogLevelNative.swigToEnum(NativeLogParamsJNI.LogParamsNative_mLevel_get(swigCPtr, this));
  }

  public void setMMessage(String value) {
    NativeLogParamsJNI.LogParamsNative_mMessage_set(swigCPtr, this, value);
  }

  public String getMMessage() {
    return NativeLogParamsJNI.LogParamsNative_mMessage_get(swigCPtr, this);
  }

}
