/*
 * Declares native calls to get a logger handle and add or remove log listeners.
 */
package com.alreza;

class NativeLoggerJNI {
  public final static native void Logger_registerLogListener(long jarg1, Logger jarg1_, long jarg2, ILogListener jarg2_);
  public final static native void Logger_unRegisterLogListener(long jarg1, Logger jarg1_, long jarg2, ILogListener jarg2_);
  public final static native long Logger_getInstance();
  static {
    // Class initialization runs this before any native method here executes, so the library is
    // bound first.
    AudioDecoderLibraryLoader.load();
  }
}
