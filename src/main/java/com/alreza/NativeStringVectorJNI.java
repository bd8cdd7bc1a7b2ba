/*
 * Declares static native entry points for a string vector held in native memory. Each call
 * addresses the vector by a long pointer, and instance operations also pass the Java wrapper
 * object alongside it.
 */
package com.alreza;

public class NativeStringVectorJNI {
  public final static native long new_stringVector__SWIG_0();

  public final static native long new_stringVector__SWIG_1(long jarg1);

  public final static native void delete_stringVector(long jarg1);

  /**
   * Every operation from clear to get takes the pointer first and the wrapper second; set and get
   * index with an int, while size and capacity come back as long.
   */
  public final static native void stringVector_clear(long jarg1, stringVector jarg1_);

  public final static native void stringVector_add(long jarg1, stringVector jarg1_, String jarg2);

  public final static native long stringVector_size(long jarg1, stringVector jarg1_);

  public final static native long stringVector_capacity(long jarg1, stringVector jarg1_);

  public final static native void stringVector_reserve(long jarg1, stringVector jarg1_, long jarg2);

  public final static native boolean stringVector_isEmpty(long jarg1, stringVector jarg1_);

  public final static native void stringVector_set(long jarg1, stringVector jarg1_, int jarg2, String jarg3);

  public final static native String stringVector_get(long jarg1, stringVector jarg1_, int jarg2);
}
