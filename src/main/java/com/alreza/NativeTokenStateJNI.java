/*
 * Declares eight static native getters, each returning the int for one named token state, so Java
 * reads these values from native code instead of holding its own copies.
 */
package com.alreza;

class NativeTokenStateJNI {
  public final static native int TokenValid_get();

  public final static native int TokenExpired_get();

  public final static native int TokenNotYetValid_get();

  public final static native int TokenFailedVerification_get();

  public final static native int TokenFailedToParse_get();

  public final static native int TokenFailedEchoModParameters_get();

  public final static native int TokenUnexpectedSchemaVersion_get();

  public final static native int TokenStateUnknown_get();
}
