/*
 * Wraps a native boolean configuration parameter, keeping its own pointer while the base class
 * holds an upcast pointer to the same object. Objects built through the public constructors own
 * their native memory, which delete or finalize releases at most once before detaching the base.
 * getMValue and setMValue read and write the value directly in native memory.
 */
package com.alreza;

public class BooleanConfigurationParameter extends NativeSWIGIConfigurationParameter {
  private long swigCPtr;

  protected BooleanConfigurationParameter(long cPtr, boolean cMemoryOwn) {
    // The base class gets the pointer converted to the base native type; the derived pointer is
    // kept here for this class's calls.
    super(NativeConfigurationParameterJNI.BooleanConfigurationParameter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BooleanConfigurationParameter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership before the native delete means a second call, such as finalize after
   * delete, skips freeing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeConfigurationParameterJNI.delete_BooleanConfigurationParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public BooleanConfigurationParameter(boolean value) {
    this(NativeConfigurationParameterJNI.new_BooleanConfigurationParameter__SWIG_0(value), true);
  }

  public BooleanConfigurationParameter(BooleanConfigurationParameter original) {
    this(NativeConfigurationParameterJNI.new_BooleanConfigurationParameter__SWIG_1(BooleanConfigurationParameter.getCPtr(original), original), true);
  }

  /**
   * The copy comes back as a non-owning base wrapper, so this Java object will not free the native
   * clone.
   */
  public NativeSWIGIConfigurationParameter clone() {
    long cPtr = NativeConfigurationParameterJNI.BooleanConfigurationParameter_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new NativeSWIGIConfigurationParameter(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeConfigurationParameterJNI.BooleanConfigurationParameter_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(boolean value) {
    NativeConfigurationParameterJNI.BooleanConfigurationParameter_mValue_set(swigCPtr, this, value);
  }

  public boolean getMValue() {
    return NativeConfigurationParameterJNI.BooleanConfigurationParameter_mValue_get(swigCPtr, this);
  }

}
