/*
 * Declares native calls that upcast and delete an audio processor by address.
 */
package com.alreza;

class NativeIAudioProcessorJNI {
  public final static native long IAudioProcessor_SWIGUpcast(long jarg1);
  public final static native void delete_IAudioProcessor(long jarg1);
}
