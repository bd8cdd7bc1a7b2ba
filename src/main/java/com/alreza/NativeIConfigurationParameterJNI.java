/*
 * Declares the native delete, clone and value-to-string calls behind
 * NativeSWIGIConfigurationParameter, each taking its raw native address.
 */
package com.alreza;

class NativeIConfigurationParameterJNI {
  public final static native void delete_NativeSWIGIConfigurationParameter(long jarg1);
  public final static native long NativeSWIGIConfigurationParameter_clone(long jarg1, NativeSWIGIConfigurationParameter jarg1_);
  public final static native String NativeSWIGIConfigurationParameter_GetValueAsString(long jarg1, NativeSWIGIConfigurationParameter jarg1_);
}
