/*
 * Java proxy for a native configuration parameter holding a double. Both public constructors
 * create a native object that this wrapper owns and frees in delete, while clone returns a
 * non-owning wrapper of the base type. The value lives only on the native side and every accessor
 * goes through JNI.
 */
package com.alreza;

public class DoubleConfigurationParameter extends NativeSWIGIConfigurationParameter {
    private long swigCPtr;

    protected DoubleConfigurationParameter(long cPtr, boolean cMemoryOwn) {
        super(NativeConfigurationParameterJNI.DoubleConfigurationParameter_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    protected static long getCPtr(DoubleConfigurationParameter obj) {
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Frees the native object only when owned, clears ownership and pointer first so later calls
     * and finalize do nothing, then calls the base delete.
     */
    public synchronized void delete() {
        if (swigCPtr != 0L) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                NativeConfigurationParameterJNI.delete_DoubleConfigurationParameter(swigCPtr);
            }
            swigCPtr = 0L;
        }
        super.delete();
    }

    public DoubleConfigurationParameter(double value) {
        this(NativeConfigurationParameterJNI.new_DoubleConfigurationParameter__SWIG_0(value), true);
    }

    /**
     * Copies through the native copy constructor; getCPtr turns a null original into pointer 0 for
     * the native call.
     */
    public DoubleConfigurationParameter(DoubleConfigurationParameter original) {
        this(NativeConfigurationParameterJNI.new_DoubleConfigurationParameter__SWIG_1(getCPtr(original), original), true);
    }

    /**
     * Returns the base type with ownership false, or null when the native clone gives a null
     * pointer.
     */
    public NativeSWIGIConfigurationParameter clone() {
        long cPtr = NativeConfigurationParameterJNI.DoubleConfigurationParameter_clone(this.swigCPtr, this);
        return cPtr == 0L ? null : new NativeSWIGIConfigurationParameter(cPtr, false);
    }

    public String GetValueAsString() {
        return NativeConfigurationParameterJNI.DoubleConfigurationParameter_GetValueAsString(this.swigCPtr, this);
    }


    /**
     * Writes straight to the native field; nothing is cached in Java, so getMValue reads whatever
     * was last set natively.
     */
    public void setMValue(double value) {
        NativeConfigurationParameterJNI.DoubleConfigurationParameter_mValue_set(this.swigCPtr, this, value);
    }

    public double getMValue() {
        return NativeConfigurationParameterJNI.DoubleConfigurationParameter_mValue_get(this.swigCPtr, this);
    }

}
