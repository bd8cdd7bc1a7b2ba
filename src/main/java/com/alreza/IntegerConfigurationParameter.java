/*
 * Wraps a native integer configuration parameter as a subclass of the generic parameter wrapper.
 * The constructor hands the parent an upcast pointer and keeps the derived one here, and value
 * reads and writes go straight to the native field. delete releases the subclass side first and
 * then runs the parent's.
 */
package com.alreza;

public class IntegerConfigurationParameter extends NativeSWIGIConfigurationParameter {
  private long swigCPtr;

  protected IntegerConfigurationParameter(long cPtr, boolean cMemoryOwn) {
    // The parent stores the upcast pointer and this class keeps the original, so each level calls
    // native code with the pointer type it expects.
    super(NativeConfigurationParameterJNI.IntegerConfigurationParameter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntegerConfigurationParameter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeConfigurationParameterJNI.delete_IntegerConfigurationParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The shared ownership flag has already been cleared here before the parent's delete clears
    // its own copy of the pointer.
    super.delete();
  }

  public IntegerConfigurationParameter(int value) {
    this(NativeConfigurationParameterJNI.new_IntegerConfigurationParameter__SWIG_0(value), true);
  }

  public IntegerConfigurationParameter(IntegerConfigurationParameter original) {
    // A null original passes pointer 0 to the native copy constructor.
    this(NativeConfigurationParameterJNI.new_IntegerConfigurationParameter__SWIG_1(getCPtr(original), original), true);
  }

  public NativeSWIGIConfigurationParameter clone() {
    long cPtr = NativeConfigurationParameterJNI.IntegerConfigurationParameter_clone(swigCPtr, this);
    // The clone comes back typed as the base wrapper, without ownership.
    return (cPtr == 0) ? null : new NativeSWIGIConfigurationParameter(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeConfigurationParameterJNI.IntegerConfigurationParameter_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(int value) {
    NativeConfigurationParameterJNI.IntegerConfigurationParameter_mValue_set(swigCPtr, this, value);
  }

  public int getMValue() {
    return NativeConfigurationParameterJNI.IntegerConfigurationParameter_mValue_get(swigCPtr, this);
  }

}
