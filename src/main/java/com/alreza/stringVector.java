/*
 * Java wrapper around a native vector of strings, with size, capacity, element access and append
 * all done in native code. The public constructors own their native vector, and delete or the
 * finalizer frees it exactly once before zeroing the address.
 */
package com.alreza;

public class stringVector {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected stringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(stringVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0)
    {
      if(swigCMemOwn)
      {
        swigCMemOwn = false;
        NativeStringVectorJNI.delete_stringVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public stringVector() {
    this(NativeStringVectorJNI.new_stringVector__SWIG_0(), true);
  }

  /**
   * Creates an owned native vector built from the count n.
   */
  public stringVector(long n) {
    this(NativeStringVectorJNI.new_stringVector__SWIG_1(n), true);
  }

  public long size() {
    return NativeStringVectorJNI.stringVector_size(swigCPtr, this);
  }

  public long capacity() {
    return NativeStringVectorJNI.stringVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NativeStringVectorJNI.stringVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NativeStringVectorJNI.stringVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NativeStringVectorJNI.stringVector_clear(swigCPtr, this);
  }

  public void add(String x) {
    NativeStringVectorJNI.stringVector_add(swigCPtr, this, x);
  }

  /**
   * The index is an int even though size returns a long, and bounds are checked only in native
   * code.
   */
  public String get(int i) {
    return NativeStringVectorJNI.stringVector_get(swigCPtr, this, i);
  }

  public void set(int i, String val) {
    NativeStringVectorJNI.stringVector_set(swigCPtr, this, i, val);
  }

}
