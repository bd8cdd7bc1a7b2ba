/*
 * Wraps a native idle-status parameter object that derives from the processor-status base. The
 * base class holds an upcast pointer, while this class keeps the derived pointer for its own
 * calls. Public constructors create owning wrappers; Cast and clone produce non-owning ones that
 * view existing native objects.
 */
package com.alreza;

public class AudioProcessorIdleStatusParamsNative extends IProcessorStatusParamsNative {
  private long swigCPtr;

  protected AudioProcessorIdleStatusParamsNative(long cPtr, boolean cMemoryOwn) {
    // The base class receives the pointer converted to the base native type; the derived pointer
    // is stored separately.
    super(NativeAudioProcessorIdleStatusParamsJNI.AudioProcessorIdleStatusParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AudioProcessorIdleStatusParamsNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native delete, so a repeat call, for example finalize
   * after an explicit delete, skips freeing; the base class is then detached as well.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeAudioProcessorIdleStatusParamsJNI.delete_AudioProcessorIdleStatusParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public AudioProcessorIdleStatusParamsNative(String processorName) {
    this(NativeAudioProcessorIdleStatusParamsJNI.new_AudioProcessorIdleStatusParamsNative__SWIG_0(processorName), true);
  }

  public AudioProcessorIdleStatusParamsNative(AudioProcessorIdleStatusParamsNative original) {
    // Builds a new native copy of original and owns it; a null original is passed as pointer 0.
    this(NativeAudioProcessorIdleStatusParamsJNI.new_AudioProcessorIdleStatusParamsNative__SWIG_1(AudioProcessorIdleStatusParamsNative.getCPtr(original), original), true);
  }

  public IProcessorStatusParamsNative clone() {
    long cPtr = NativeAudioProcessorIdleStatusParamsJNI.AudioProcessorIdleStatusParamsNative_clone(swigCPtr, this);
    // The native clone is wrapped as a non-owning base-typed object, so this wrapper never frees
    // it.
    return (cPtr == 0) ? null : new IProcessorStatusParamsNative(cPtr, false);
  }

  /**
   * Returns null when the native cast yields 0; otherwise the result is non-owning, so params must
   * outlive it.
   */
  public static AudioProcessorIdleStatusParamsNative Cast(IProcessorStatusParamsNative params) {
    long cPtr = NativeAudioProcessorIdleStatusParamsJNI.AudioProcessorIdleStatusParamsNative_Cast(IProcessorStatusParamsNative.getCPtr(params), params);
    return (cPtr == 0) ? null : new AudioProcessorIdleStatusParamsNative(cPtr, false);
  }

  public String GetDescription() {
    return NativeAudioProcessorIdleStatusParamsJNI.AudioProcessorIdleStatusParamsNative_GetDescription(swigCPtr, this);
  }

}
