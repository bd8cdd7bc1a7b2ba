/*
 * Exposes a native audio decoder to Java: every instance method forwards its arguments, together
 * with the stored native pointer and this object, to NativeAudioDecoderJNI and returns the native
 * result unchanged. Instances come from getInstance, which wraps the handle the native side
 * returns without taking ownership of it. Setters for listeners, identity, paths, rates and
 * configuration feed the native decoder, startDecoding and stopDecoding drive it, and isIdle,
 * isListening and hasFailed report its state. Object arguments travel as both their native pointer
 * and their Java wrapper.
 */
package com.alreza;

import java.util.Map;

public class AudioDecoder {
  /**
   * True when this wrapper is responsible for the native object's lifetime; getInstance always
   * sets it false.
   */
  protected boolean swigCMemOwn;
  /**
   * Address of the native decoder; 0 means there is no object, either because getInstance received
   * none or because delete has run.
   */
  private long swigCPtr;

  protected AudioDecoder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to pointer 0 rather than throwing.
   */
  protected static long getCPtr(AudioDecoder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * For a non-owning wrapper, such as one from getInstance, this only zeroes the pointer. For an
   * owning one it clears ownership and throws UnsupportedOperationException before zeroing, so the
   * pointer stays set until a second call. Once the pointer is zeroed, further calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static AudioDecoder getInstance() {
    long cPtr = NativeAudioDecoderJNI.AudioDecoder_getInstance();
    // A 0 pointer from native becomes null, so callers must null-check; the wrapper is non-owning,
    // so delete never attempts destruction.
    return (cPtr == 0) ? null : new AudioDecoder(cPtr, false);
  }

  public String GetName() {
    return NativeAudioDecoderJNI.AudioDecoder_GetName(swigCPtr, this);
  }

  public void registerDecoderListener(IAudioDecoderListener listener) {
    NativeAudioDecoderJNI.AudioDecoder_registerDecoderListener(swigCPtr, this, IAudioDecoderListener.getCPtr(listener), listener);
  }

  public void unRegisterDecoderListener(IAudioDecoderListener listener) {
    NativeAudioDecoderJNI.AudioDecoder_unRegisterDecoderListener(swigCPtr, this, IAudioDecoderListener.getCPtr(listener), listener);
  }

  public void setAvailableSampleRates(int sampleRates) {
    NativeAudioDecoderJNI.AudioDecoder_setAvailableSampleRates(swigCPtr, this, sampleRates);
  }

  public void setLibraryPath(String libraryPath) {
    NativeAudioDecoderJNI.AudioDecoder_setLibraryPath(swigCPtr, this, libraryPath);
  }

  public String getAudioProcessorFilePath(String audioProcessorName) {
    return NativeAudioDecoderJNI.AudioDecoder_getAudioProcessorFilePath(swigCPtr, this, audioProcessorName);
  }

  public void setDeviceId(int deviceId) {
    NativeAudioDecoderJNI.AudioDecoder_setDeviceId(swigCPtr, this, deviceId);
  }

  public void setFilePath(String path) {
    NativeAudioDecoderJNI.AudioDecoder_setFilePath(swigCPtr, this, path);
  }

  public void setFilePathAvailable(boolean isAvailable) {
    NativeAudioDecoderJNI.AudioDecoder_setFilePathAvailable(swigCPtr, this, isAvailable);
  }

  public void setIdentity(String appPackageName, String udid) {
    NativeAudioDecoderJNI.AudioDecoder_setIdentity(swigCPtr, this, appPackageName, udid);
  }

  public void setToken(String token) {
    NativeAudioDecoderJNI.AudioDecoder_setToken(swigCPtr, this, token);
  }

  public void configure(Map<String, IConfigurationParameter> configuration) {
    // The Java map is converted into a native ConfigurationMap first; passing its wrapper beside
    // its pointer keeps it reachable until the native call returns.
    ConfigurationMap tempconfiguration = NativeAudioDecoder.convertMap(configuration);
    NativeAudioDecoderJNI.AudioDecoder_configure(swigCPtr, this, ConfigurationMap.getCPtr(tempconfiguration), tempconfiguration);
  }

  public long getSteadyClockTimeNow() {
    return NativeAudioDecoderJNI.AudioDecoder_getSteadyClockTimeNow(swigCPtr, this);
  }

  public void startDecoding() {
    // Calls a native entry point distinct from the one used by startDecoding(boolean), rather than
    // delegating to that overload.
    NativeAudioDecoderJNI.AudioDecoder_startDecoding__SWIG_0(swigCPtr, this);
  }

  public void startDecoding(boolean shouldRecordToFile) {
    NativeAudioDecoderJNI.AudioDecoder_startDecoding__SWIG_1(swigCPtr, this, shouldRecordToFile);
  }

  public void stopDecoding() {
    NativeAudioDecoderJNI.AudioDecoder_stopDecoding(swigCPtr, this);
  }

  public void prepareData() {
    NativeAudioDecoderJNI.AudioDecoder_prepareData(swigCPtr, this);
  }

  public void neglectData(String sender, IProcessorEventParamsNative params) {
    NativeAudioDecoderJNI.AudioDecoder_neglectData(swigCPtr, this, sender, IProcessorEventParamsNative.getCPtr(params), params);
  }

  public void updateNTPInfo(NTPInfo ntpInfo, String rawNTPInfo) {
    NativeAudioDecoderJNI.AudioDecoder_updateNTPInfo(swigCPtr, this, NTPInfo.getCPtr(ntpInfo), ntpInfo, rawNTPInfo);
  }

  public void updateGSMInfo(GSMInfo gsmInfo) {
    NativeAudioDecoderJNI.AudioDecoder_updateGSMInfo(swigCPtr, this, GSMInfo.getCPtr(gsmInfo), gsmInfo);
  }

  public void updateGPSInfo(GPSInfo gpsInfo) {
    NativeAudioDecoderJNI.AudioDecoder_updateGPSInfo(swigCPtr, this, GPSInfo.getCPtr(gpsInfo), gpsInfo);
  }

  public void onFailed(FailureParamsNative params) {
    NativeAudioDecoderJNI.AudioDecoder_onFailed(swigCPtr, this, FailureParamsNative.getCPtr(params), params);
  }

  public void onNTPRequired() {
    NativeAudioDecoderJNI.AudioDecoder_onNTPRequired(swigCPtr, this);
  }

  public boolean isIdle() {
    return NativeAudioDecoderJNI.AudioDecoder_isIdle(swigCPtr, this);
  }

  public boolean isListening() {
    return NativeAudioDecoderJNI.AudioDecoder_isListening(swigCPtr, this);
  }

  public boolean hasFailed() {
    return NativeAudioDecoderJNI.AudioDecoder_hasFailed(swigCPtr, this);
  }

  public void recorderCallback(short bufferIndex, long timeStamp) {
    NativeAudioDecoderJNI.AudioDecoder_recorderCallback(swigCPtr, this, bufferIndex, timeStamp);
  }

  public void audioSessionCallback(short handleInterruption) {
    NativeAudioDecoderJNI.AudioDecoder_audioSessionCallback(swigCPtr, this, handleInterruption);
  }

}
