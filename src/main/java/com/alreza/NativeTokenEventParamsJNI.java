/*
 * Declares static native calls for a token event parameter object addressed by a long pointer: two
 * constructors, a description, cast, clone, upcast, field accessors and delete. Instance calls
 * pass the pointer and the Java wrapper together.
 */
package com.alreza;

class NativeTokenEventParamsJNI {
  public final static native long new_TokenEventParamsNative__SWIG_0(String jarg1, short jarg2);

  public final static native long new_TokenEventParamsNative__SWIG_1(long jarg1, TokenEventParamsNative jarg1_);

  public final static native String TokenEventParamsNative_GetParamsDescription(long jarg1, TokenEventParamsNative jarg1_);

  public final static native long TokenEventParamsNative_Cast(long jarg1, IProcessorEventParamsNative jarg1_);

  public final static native long TokenEventParamsNative_clone(long jarg1, TokenEventParamsNative jarg1_);

  public final static native long TokenEventParamsNative_SWIGUpcast(long jarg1);

  public final static native void TokenEventParamsNative_mTokenId_set(long jarg1, TokenEventParamsNative jarg1_, String jarg2);

  public final static native String TokenEventParamsNative_mTokenId_get(long jarg1, TokenEventParamsNative jarg1_);

  /**
   * The token state crosses the boundary as a Java short, both here and in the first constructor.
   */
  public final static native void TokenEventParamsNative_mTokenState_set(long jarg1, TokenEventParamsNative jarg1_, short jarg2);

  public final static native short TokenEventParamsNative_mTokenState_get(long jarg1, TokenEventParamsNative jarg1_);

  public final static native void delete_TokenEventParamsNative(long jarg1);
}
