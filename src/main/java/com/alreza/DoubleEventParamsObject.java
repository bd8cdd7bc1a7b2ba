/*
 * Java proxy for a native event parameter holding a double. Objects from the public constructors
 * own their native memory and free it in delete, while those from Cast or clone only wrap a
 * pointer. Cast turns a generic native parameter object into this type, and the value itself is
 * read and written natively.
 */
package com.alreza;

public class DoubleEventParamsObject extends NativeSWIGIEventParamsObject
{
    private long swigCPtr;

    protected DoubleEventParamsObject(long cPtr, boolean cMemoryOwn)
    {
        super(NativeEventParamsObjectJNI.DoubleEventParamsObject_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(DoubleEventParamsObject obj)
    {
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    protected void finalize()
    {
        this.delete();
    }

    /**
     * Idempotent: the native object is freed only if owned, ownership and pointer are cleared
     * first so finalize after an explicit delete does nothing, and the base delete runs after
     * this.
     */
    public synchronized void delete()
    {
        if(this.swigCPtr != 0L)
        {
            if(this.swigCMemOwn)
            {
                this.swigCMemOwn = false;
                NativeEventParamsObjectJNI.delete_DoubleEventParamsObject(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        super.delete();
    }

    public DoubleEventParamsObject(double value)
    {
        this(NativeEventParamsObjectJNI.new_DoubleEventParamsObject__SWIG_0(value), true);
    }

    public DoubleEventParamsObject(DoubleEventParamsObject original)
    {
        // Copies through the native copy constructor; a null original becomes pointer 0 for the
        // native call.
        this(NativeEventParamsObjectJNI.new_DoubleEventParamsObject__SWIG_1(getCPtr(original), original), true);
    }

    public NativeSWIGIEventParamsObject clone()
    {
        long cPtr = NativeEventParamsObjectJNI.DoubleEventParamsObject_clone(this.swigCPtr, this);
        return cPtr == 0L ? null : new NativeSWIGIEventParamsObject(cPtr, false);
    }

    /**
     * Returns null when the native cast yields a null pointer; otherwise a wrapper that shares
     * params' native object without owning it.
     */
    public static DoubleEventParamsObject Cast(NativeSWIGIEventParamsObject params)
    {
        long cPtr = NativeEventParamsObjectJNI.DoubleEventParamsObject_Cast(NativeSWIGIEventParamsObject.getCPtr(params), params);
        return cPtr == 0L ? null : new DoubleEventParamsObject(cPtr, false);
    }

    /**
     * The text is formatted on the native side, not from a Java double.
     */
    public String GetValueAsString()
    {
        return NativeEventParamsObjectJNI.DoubleEventParamsObject_GetValueAsString(this.swigCPtr, this);
    }

    public void setMValue(double value)
    {
        NativeEventParamsObjectJNI.DoubleEventParamsObject_mValue_set(this.swigCPtr, this, value);
    }

    public double getMValue()
    {
        return NativeEventParamsObjectJNI.DoubleEventParamsObject_mValue_get(this.swigCPtr, this);
    }
}
