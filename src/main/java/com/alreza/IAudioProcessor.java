/*
 * Wraps a native audio processor as a subtype of INamedObject and holds only its own address and
 * the delete chain. That chain frees this level's native object when owned, then calls the base
 * delete.
 */
package com.alreza;

public class IAudioProcessor extends INamedObject {
  private long swigCPtr;

  protected IAudioProcessor(long cPtr, boolean cMemoryOwn) {
    super(NativeIAudioProcessorJNI.IAudioProcessor_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IAudioProcessor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeIAudioProcessorJNI.delete_IAudioProcessor(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

}
