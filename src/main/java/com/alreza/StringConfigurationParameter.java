/*
 * Wraps a native string configuration parameter by pointer, forwarding construction, copying,
 * cloning and value access to NativeConfigurationParameterJNI. Owning instances free the native
 * object at most once in delete, after which the superclass delete runs; finalize calls delete.
 */
package com.alreza;

public class StringConfigurationParameter extends NativeSWIGIConfigurationParameter {
  private long swigCPtr;

  protected StringConfigurationParameter(long cPtr, boolean cMemoryOwn) {
    // The superclass is built from the upcast address, while swigCPtr keeps cPtr for calls that
    // need this type.
    super(NativeConfigurationParameterJNI.StringConfigurationParameter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringConfigurationParameter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeConfigurationParameterJNI.delete_StringConfigurationParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Creates an owning wrapper around a new native parameter holding value.
   */
  public StringConfigurationParameter( String value) {
    this(NativeConfigurationParameterJNI.new_StringConfigurationParameter__SWIG_0( value),true);
  }

  public StringConfigurationParameter(StringConfigurationParameter original) {
    this(NativeConfigurationParameterJNI.new_StringConfigurationParameter__SWIG_1(StringConfigurationParameter.getCPtr(original), original), true);
  }

  /**
   * The clone is returned as a base-type wrapper with ownership false, or null when native code
   * returns 0.
   */
  public NativeSWIGIConfigurationParameter clone() {
    long cPtr = NativeConfigurationParameterJNI.StringConfigurationParameter_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NativeSWIGIConfigurationParameter(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeConfigurationParameterJNI.StringConfigurationParameter_GetValueAsString(swigCPtr, this);
  }

  /**
   * Reads and writes go straight to the native field; GetValueAsString is a separate native call.
   */
  public void setMValue(String value) {
    NativeConfigurationParameterJNI.StringConfigurationParameter_mValue_set(swigCPtr, this, value);
  }

  public String getMValue() {
    return NativeConfigurationParameterJNI.StringConfigurationParameter_mValue_get(swigCPtr, this);
  }

}
