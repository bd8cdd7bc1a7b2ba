package com.alreza;

/**
 * Loads the decoder's native library (libaudiodecoder.so) once, before the first native call.
 */
public class AudioDecoderLibraryLoader {

  private static boolean loaded = false;

  public static synchronized void load() {
    if (!loaded) {
      System.loadLibrary("audiodecoder");
      loaded = true;
    }
  }
}
