package com.alreza;

/**
 * Stand-in for the device's microphone and watermark detector (see audiodecoder.c beside it):
 * a test or the start hands the native decoder stand-in what it "hears".
 */
public class Microphone {

  static {
    AudioDecoderLibraryLoader.load();
  }

  /**
   * The decoder hears a codeword for the given engine ("TRIGGER", "EVENT", ...) with the given
   * confidence (a DecoderConfidence value). It is passed on only while the decoder listens and
   * once an echoMod token has been set; otherwise it is ignored.
   */
  public static native void hear(long codeword, String engineRef, int confidence);

  /**
   * The decoder hears plugin data for the given engine: each value (a Boolean, Integer, Double,
   * Long or String) under the key of the same index, in order. It is passed on as a dictionary
   * event under the same rule as a codeword.
   */
  public static native void hearData(String engineRef, String[] keys, Object[] values);
}
