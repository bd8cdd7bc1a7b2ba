/*
 * Java side of a native decoder listener that native code can call back into. The no-argument
 * constructor creates the native object and connects it to this Java instance as a director. Each
 * on... method forwards to the native implementation through NativeAudioDecoderListenerJNI with
 * the address in swigCPtr. Ownership of the native object moves with swigReleaseOwnership and
 * swigTakeOwnership, and delete frees it only while owned.
 */
package com.alreza;

public class IAudioDecoderListener {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected IAudioDecoderListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IAudioDecoderListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeAudioDecoderListenerJNI.delete_IAudioDecoderListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes the delete below only zero the address, without freeing the
    // native object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Passes this instance, its address and false, so the native side learns of the change as
    // well.
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    // After this call, this wrapper's delete frees the native object.
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_change_ownership(this, swigCPtr, true);
  }

  public void onStartIdle() {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onStartIdle(swigCPtr, this);
  }

  public void onInitialisationComplete() {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onInitialisationComplete(swigCPtr, this);
  }

  public void onStartListening() {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onStartListening(swigCPtr, this);
  }

  public void onLevelMeasured(short avgLevel) {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onLevelMeasured(swigCPtr, this, avgLevel);
  }

  public void onProcessorEvent(String sender, IProcessorEventParamsNative params) {
    // The params wrapper travels with its address, and a null params passes address 0.
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onProcessorEvent(swigCPtr, this, sender, IProcessorEventParamsNative.getCPtr(params), params);
  }

  public void onProcessorStatusChanged(String sender, IProcessorStatusParamsNative params) {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onProcessorStatusChanged(swigCPtr, this, sender, IProcessorStatusParamsNative.getCPtr(params), params);
  }

  public void onNTPRequired() {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onNTPRequired(swigCPtr, this);
  }

  public void onFailed(FailureParamsNative params) {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onFailed(swigCPtr, this, FailureParamsNative.getCPtr(params), params);
  }

  public void onAudioSupport(int sampleRate) {
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_onAudioSupport(swigCPtr, this, sampleRate);
  }

  public IAudioDecoderListener() {
    // The new native object is owned by this wrapper (true) before the director link is made.
    this(NativeAudioDecoderListenerJNI.new_IAudioDecoderListener(), true);
    // This must follow the this(...) call, since it passes the address stored in swigCPtr and the
    // ownership flag set there.
    NativeAudioDecoderListenerJNI.IAudioDecoderListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
