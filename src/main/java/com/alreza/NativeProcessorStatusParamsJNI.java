/*
 * Declares native delete, clone and description calls that act on the base processor status params
 * type by address.
 */
package com.alreza;

class NativeProcessorStatusParamsJNI {
  public final static native void delete_IProcessorStatusParamsNative(long jarg1);
  public final static native long IProcessorStatusParamsNative_clone(long jarg1, IProcessorStatusParamsNative jarg1_);
  public final static native String IProcessorStatusParamsNative_GetDescription(long jarg1, IProcessorStatusParamsNative jarg1_);
}
