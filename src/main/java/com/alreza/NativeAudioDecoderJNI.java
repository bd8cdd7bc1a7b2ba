/*
 * Declares the native entry points behind the audio decoder. Each instance method takes the
 * decoder's raw pointer followed by its Java wrapper, and object arguments likewise travel as a
 * pointer plus wrapper pair. Class initialization runs the library load in the static block before
 * any of these methods is first called.
 */
package com.alreza;

class NativeAudioDecoderJNI {

  static {
	// If this load throws, class initialization fails and none of the methods below can be called.
	AudioDecoderLibraryLoader.load();  
  }
	
  /**
   * Returns the decoder as a raw pointer, so the Java side must wrap it before making any of the
   * other calls.
   */
  public final static native long AudioDecoder_getInstance();
  public final static native String AudioDecoder_GetName(long jarg1, AudioDecoder jarg1_);
  /**
   * The configuration arrives as a ConfigurationMap pointer, such as the map built by
   * NativeAudioDecoder.convertMap.
   */
  public final static native void AudioDecoder_configure(long jarg1, AudioDecoder jarg1_, long jarg2, ConfigurationMap jarg2_);
  public final static native void AudioDecoder_setFilePath(long jarg1, AudioDecoder jarg1_, String jarg2);
  public final static native void AudioDecoder_setLibraryPath(long jarg1, AudioDecoder jarg1_, String jarg2);
  public final static native String AudioDecoder_getAudioProcessorFilePath(long jarg1, AudioDecoder jarg1_, String jarg2);
  public final static native void AudioDecoder_setFilePathAvailable(long jarg1, AudioDecoder jarg1_, boolean jarg2);
  /**
   * The two startDecoding variants differ only by the trailing boolean, and the suffixes give each
   * its own native name.
   */
  public final static native void AudioDecoder_startDecoding__SWIG_0(long jarg1, AudioDecoder jarg1_);
  public final static native void AudioDecoder_startDecoding__SWIG_1(long jarg1, AudioDecoder jarg1_, boolean jarg2);
  public final static native void AudioDecoder_stopDecoding(long jarg1, AudioDecoder jarg1_);
  /**
   * The event parameters travel as a pointer plus wrapper, after a string argument.
   */
  public final static native void AudioDecoder_neglectData(long jarg1, AudioDecoder jarg1_, String jarg2, long jarg3, IProcessorEventParamsNative jarg3_);
  public final static native void AudioDecoder_prepareData(long jarg1, AudioDecoder jarg1_);
  public final static native void AudioDecoder_audioSessionCallback(long jarg1, AudioDecoder jarg1_, short jarg2);
  public final static native void AudioDecoder_recorderCallback(long jarg1, AudioDecoder jarg1_, short jarg2, long jarg3);
  public final static native boolean AudioDecoder_hasFailed(long jarg1, AudioDecoder jarg1_);
  public final static native boolean AudioDecoder_isListening(long jarg1, AudioDecoder jarg1_);
  public final static native boolean AudioDecoder_isIdle(long jarg1, AudioDecoder jarg1_);
  public final static native void AudioDecoder_setDeviceId(long jarg1, AudioDecoder jarg1_, int jarg2);
  public final static native void AudioDecoder_setIdentity(long jarg1, AudioDecoder jarg1_, String jarg2, String jarg3);
  public final static native void AudioDecoder_setToken(long jarg1, AudioDecoder jarg1_, String jarg2);
  /**
   * The NTPInfo is passed as its pointer plus wrapper, followed by a string.
   */
  public final static native void AudioDecoder_updateNTPInfo(long jarg1, AudioDecoder jarg1_, long jarg2, NTPInfo jarg2_, String jarg3);
  public final static native void AudioDecoder_updateGSMInfo(long jarg1, AudioDecoder jarg1_, long jarg2, GSMInfo jarg2_);
  public final static native void AudioDecoder_updateGPSInfo(long jarg1, AudioDecoder jarg1_, long jarg2, GPSInfo jarg2_);
  /**
   * Listeners are registered and unregistered as pointer plus wrapper pairs, the same shape Logger
   * uses for log listeners.
   */
  public final static native void AudioDecoder_registerDecoderListener(long jarg1, AudioDecoder jarg1_, long jarg2, IAudioDecoderListener jarg2_);
  public final static native void AudioDecoder_unRegisterDecoderListener(long jarg1, AudioDecoder jarg1_, long jarg2, IAudioDecoderListener jarg2_);
  public final static native void AudioDecoder_setAvailableSampleRates(long jarg1, AudioDecoder jarg1_, int jarg2);
  public final static native long AudioDecoder_getSteadyClockTimeNow(long jarg1, AudioDecoder jarg1_);
  public final static native void AudioDecoder_onNTPRequired(long jarg1, AudioDecoder jarg1_);
  /**
   * Failure details are passed as a FailureParamsNative pointer plus wrapper.
   */
  public final static native void AudioDecoder_onFailed(long jarg1, AudioDecoder jarg1_, long jarg2, FailureParamsNative jarg2_);
}
