/*
 * Java proxy for a native dictionary of event parameters, reached through JNI by the raw pointer
 * in swigCPtr. It offers a cursor walk (Begin, NotEnd, GetCurrentKey, GetCurrentValue,
 * NextParamsObject) and the timestamp field. The public constructor creates a native object this
 * wrapper owns and frees in delete, while wrappers returned by Cast, clone and GetCurrentValue are
 * built with ownership false and free nothing.
 */
package com.alreza;

public class DictionaryEventParamsNative extends IProcessorEventParamsNative {
    /**
     * Pointer typed as the derived native class; the base class receives the separately upcast
     * pointer in the constructor.
     */
    private long swigCPtr;

    protected DictionaryEventParamsNative(long cPtr, boolean cMemoryOwn) {
        super(NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    protected static long getCPtr(DictionaryEventParamsNative obj) {
        return (obj == null) ? 0L : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Repeat calls do nothing here, because the pointer is zeroed after the first call. The native
     * delete runs only when this wrapper owns the memory, and ownership is cleared first, so
     * finalize after an explicit delete cannot free twice. The base class delete runs after this.
     */
    public synchronized void delete() {
        if (swigCPtr != 0L) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                NativeDictionaryEventParamsJNI.delete_DictionaryEventParamsNative(swigCPtr);
            }
            swigCPtr = 0L;
        }
        super.delete();
    }

    public DictionaryEventParamsNative() {
        this(NativeDictionaryEventParamsJNI.new_DictionaryEventParamsNative(), true);
    }

    /**
     * The copy comes back typed as the base class and wrapped with ownership false; a null native
     * pointer gives null.
     */
    public IProcessorEventParamsNative clone() {
        long cPtr = NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_clone(this.swigCPtr, this);
        return cPtr == 0L ? null : new IProcessorEventParamsNative(cPtr, false);
    }

    /**
     * Returns null when the native cast yields a null pointer; otherwise the wrapper shares
     * params' native object without owning it, so deleting it frees nothing.
     */
    public static DictionaryEventParamsNative Cast(IProcessorEventParamsNative params) {
        long cPtr = NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_Cast(IProcessorEventParamsNative.getCPtr(params), params);
        return cPtr == 0L ? null : new DictionaryEventParamsNative(cPtr, false);
    }

    public String GetParamsDescription() {
        return NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_GetParamsDescription(this.swigCPtr, this);
    }

    public void Begin() {
        NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_Begin(this.swigCPtr, this);
    }

    public void NextParamsObject() {
        NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_NextParamsObject(this.swigCPtr, this);
    }

    public String GetCurrentKey() {
        return NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_GetCurrentKey(this.swigCPtr, this);
    }

    /**
     * Wraps the value at the cursor without taking ownership, or returns null for a null native
     * pointer.
     */
    public NativeSWIGIEventParamsObject GetCurrentValue() {
        long cPtr = NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_GetCurrentValue(this.swigCPtr, this);
        return cPtr == 0L ? null : new NativeSWIGIEventParamsObject(cPtr, false);
    }

    public boolean NotEnd() {
        return NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_NotEnd(this.swigCPtr, this);
    }

    public void setMTimeStamp(long value) {
        NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_mTimeStamp_set(this.swigCPtr, this, value);
    }

    /**
     * Raw native value; DictionaryEventParams treats it as nanoseconds.
     */
    public long getMTimeStamp() {
        return NativeDictionaryEventParamsJNI.DictionaryEventParamsNative_mTimeStamp_get(this.swigCPtr, this);
    }
}
