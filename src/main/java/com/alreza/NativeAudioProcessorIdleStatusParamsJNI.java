/*
 * Declares native functions for an idle-status parameter object, reached through raw pointers that
 * are paired with their Java wrappers. An object can be built from a string or copied from
 * another, and it can be deleted, cloned, cast from the status-params base, and asked for a
 * description.
 */
package com.alreza;

class NativeAudioProcessorIdleStatusParamsJNI {
  public static final native long new_AudioProcessorIdleStatusParamsNative__SWIG_0(String jarg1);
  public static final native long new_AudioProcessorIdleStatusParamsNative__SWIG_1(long jarg1, com.alreza.AudioProcessorIdleStatusParamsNative jarg1_);
  public static final native void delete_AudioProcessorIdleStatusParamsNative(long jarg1);
  public static final native long AudioProcessorIdleStatusParamsNative_clone(long jarg1, com.alreza.AudioProcessorIdleStatusParamsNative jarg1_);
  public static final native long AudioProcessorIdleStatusParamsNative_Cast(long jarg1, IProcessorStatusParamsNative jarg1_);
  public static final native String AudioProcessorIdleStatusParamsNative_GetDescription(long jarg1, com.alreza.AudioProcessorIdleStatusParamsNative jarg1_);
  /**
   * Converts the raw derived pointer into one usable as the base status-params type.
   */
  public static final native long AudioProcessorIdleStatusParamsNative_SWIGUpcast(long jarg1);
}
