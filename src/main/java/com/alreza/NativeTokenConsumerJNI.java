/*
 * Declares static native calls on a token consumer addressed by a long pointer, with the Java
 * wrapper passed alongside on instance calls.
 */
package com.alreza;

class NativeTokenConsumerJNI {
  public final static native long TokenConsumer_SWIGUpcast(long jarg1);

  public final static native void TokenConsumer_setToken(long jarg1, TokenConsumer jarg1_, String jarg2);

  public final static native long TokenConsumer_Cast(long jarg1, IAudioProcessor jarg1_);

  public final static native void delete_TokenConsumer(long jarg1);
}
