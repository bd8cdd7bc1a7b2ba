/*
 * Declares native delete, clone and description calls that act on the base processor event params
 * type by address.
 */
package com.alreza;

class NativeProcessorEventParamsJNI {
  public final static native void delete_IProcessorEventParamsNative(long jarg1);
  public final static native long IProcessorEventParamsNative_clone(long jarg1, IProcessorEventParamsNative jarg1_);
  public final static native String IProcessorEventParamsNative_GetParamsDescription(long jarg1, IProcessorEventParamsNative jarg1_);
}
