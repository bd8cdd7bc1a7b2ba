/*
 * Wraps a native long configuration parameter under the generic parameter wrapper. The upcast
 * pointer goes to the parent and the derived pointer stays here, and the value is read and written
 * directly on the native object. delete frees the derived side and then chains to the parent.
 */
package com.alreza;

public class LongConfigurationParameter extends NativeSWIGIConfigurationParameter {
  private long swigCPtr;

  protected LongConfigurationParameter(long cPtr, boolean cMemoryOwn) {
    // Two pointers to one native object are kept: the base form in the parent and the derived form
    // here.
    super(NativeConfigurationParameterJNI.LongConfigurationParameter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LongConfigurationParameter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeConfigurationParameterJNI.delete_LongConfigurationParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Ownership is already false at this point, so the parent's delete only clears its copy of the
    // pointer.
    super.delete();
  }

  public LongConfigurationParameter(long value) {
    this(NativeConfigurationParameterJNI.new_LongConfigurationParameter__SWIG_0(value), true);
  }

  public LongConfigurationParameter(LongConfigurationParameter original) {
    // A null original hands pointer 0 to the native copy constructor.
    this(NativeConfigurationParameterJNI.new_LongConfigurationParameter__SWIG_1(getCPtr(original), original), true);
  }

  public NativeSWIGIConfigurationParameter clone() {
    long cPtr = NativeConfigurationParameterJNI.LongConfigurationParameter_clone(swigCPtr, this);
    // The result is a non-owning base-typed wrapper, not a LongConfigurationParameter.
    return (cPtr == 0) ? null : new NativeSWIGIConfigurationParameter(cPtr, false);
  }

  public String GetValueAsString() {
    return NativeConfigurationParameterJNI.LongConfigurationParameter_GetValueAsString(swigCPtr, this);
  }

  public void setMValue(long value) {
    NativeConfigurationParameterJNI.LongConfigurationParameter_mValue_set(swigCPtr, this, value);
  }

  public long getMValue() {
    return NativeConfigurationParameterJNI.LongConfigurationParameter_mValue_get(swigCPtr, this);
  }

}
