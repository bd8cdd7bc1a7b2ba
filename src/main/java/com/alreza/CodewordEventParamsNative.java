/*
 * Wraps a native codeword-event parameter object for Java. Each instance holds a native pointer
 * and sends every constructor, accessor and the description call through
 * NativeCodewordEventParamsJNI, passing itself along with the pointer. The constructor upcasts the
 * pointer for the base wrapper, so both layers refer to the same native object, and the ownership
 * flag decides whether delete frees it. Enum fields cross the boundary as ints via
 * DecoderConfidence.swigValue and swigToEnum. After delete the pointer is 0, so any later call
 * hands a zero pointer to native code.
 */
package com.alreza;

public class CodewordEventParamsNative extends IProcessorEventParamsNative {
  /**
   * Address of the native object as this subclass sees it, or 0 once deleted; the superclass keeps
   * the upcast address separately.
   */
  private long swigCPtr;

  protected CodewordEventParamsNative(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the pointer converted to the base type, because with native inheritance
    // the base address can differ from cPtr, while this class keeps the unconverted one.
    super(NativeCodewordEventParamsJNI.CodewordEventParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CodewordEventParamsNative obj) {
    // A null wrapper maps to pointer 0, so callers can pass the result straight to native code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets the garbage collector release owned native memory if delete was never called; after an
   * explicit delete the subclass part of this call does nothing.
   */
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      // The ownership flag is cleared before the native delete, so a second call, whether explicit
      // or from finalize, cannot free the same object twice.
      if(this.swigCMemOwn) {
        this.swigCMemOwn = false;
        NativeCodewordEventParamsJNI.delete_CodewordEventParamsNative(this.swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this pointer was already 0, so the base wrapper still cleans up its own
    // upcast pointer.
    super.delete();
  }

  /**
   * Creates a new native object that this wrapper owns; each DecoderConfidence argument is passed
   * as its int value, so a null one throws NullPointerException before any native call.
   */
  public CodewordEventParamsNative(DecoderConfidence syncState, short meanVolume, short meanSignalStrength, short currentVolume, short currentSignalStrength, DecoderConfidence sigConfidence, DecoderConfidence msgConfidence, short bitSlicePosSig, short bitSlicePosMsg, short nFecErrors, short msgSignalStrength95pc, short msgVolume, long msg, int msgScheme, int sigScheme, long codewordTimestamp, String engineRef, int offset, int codewordDuration) {
    this(NativeCodewordEventParamsJNI.new_CodewordEventParamsNative__SWIG_0(syncState.swigValue(), meanVolume, meanSignalStrength, currentVolume, currentSignalStrength, sigConfidence.swigValue(), msgConfidence.swigValue(), bitSlicePosSig, bitSlicePosMsg, nFecErrors, msgSignalStrength95pc, msgVolume, msg, msgScheme, sigScheme, codewordTimestamp, engineRef, offset, codewordDuration), true);
  }

  public CodewordEventParamsNative(CodewordEventParamsNative parameter) {
    // Makes a native copy of parameter that the new wrapper owns; the Java argument is passed as
    // well as its pointer so it stays reachable during the call.
    this(NativeCodewordEventParamsJNI.new_CodewordEventParamsNative__SWIG_1(getCPtr(parameter), parameter), true);
  }

  public IProcessorEventParamsNative clone() {
    long cPtr = NativeCodewordEventParamsJNI.CodewordEventParamsNative_clone(this.swigCPtr, this);
    // A zero pointer from native code becomes null; otherwise the result is wrapped as the base
    // type with ownership false, so deleting that wrapper releases nothing natively.
    return (cPtr == 0) ? null : new IProcessorEventParamsNative(cPtr, false);
  }

  public static CodewordEventParamsNative Cast(IProcessorEventParamsNative data) {
    // Uses the base wrapper's pointer (0 for a null data); a zero result yields null, and a
    // non-null result is a non-owning wrapper.
    long cPtr = NativeCodewordEventParamsJNI.CodewordEventParamsNative_Cast(IProcessorEventParamsNative.getCPtr(data), data);
    return (cPtr == 0) ? null : new CodewordEventParamsNative(cPtr, false);
  }

  public String GetParamsDescription() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_GetParamsDescription(this.swigCPtr, this);
  }

  /**
   * Stores the enum's int value; a null value throws NullPointerException.
   */
  public void setMSyncState(DecoderConfidence value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mSyncState_set(this.swigCPtr, this, value.swigValue());
  }

  /**
   * Throws IllegalArgumentException if the native int matches none of the four DecoderConfidence
   * constants.
   */
  public DecoderConfidence getMSyncState() {
    return DecoderConfidence.swigToEnum(NativeCodewordEventParamsJNI.CodewordEventParamsNative_mSyncState_get(this.swigCPtr, this));
  }

  public void setMMeanVolume(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMeanVolume_set(this.swigCPtr, this, value);
  }

  public short getMMeanVolume() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMeanVolume_get(this.swigCPtr, this);
  }

  public void setMMeanSignalStrength(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMeanSignalStrength_set(this.swigCPtr, this, value);
  }

  public short getMMeanSignalStrength() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMeanSignalStrength_get(this.swigCPtr, this);
  }

  public void setMCurrentVolume(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mCurrentVolume_set(this.swigCPtr, this, value);
  }

  public short getMCurrentVolume() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mCurrentVolume_get(this.swigCPtr, this);
  }

  public void setMCurrentSignalStrength(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mCurrentSignalStrength_set(this.swigCPtr, this, value);
  }

  public short getMCurrentSignalStrength() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mCurrentSignalStrength_get(this.swigCPtr, this);
  }

  public void setMSigConfidence(DecoderConfidence value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mSigConfidence_set(this.swigCPtr, this, value.swigValue());
  }

  public DecoderConfidence getMSigConfidence() {
    return DecoderConfidence.swigToEnum(NativeCodewordEventParamsJNI.CodewordEventParamsNative_mSigConfidence_get(this.swigCPtr, this));
  }

  public void setMMsgConfidence(DecoderConfidence value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgConfidence_set(this.swigCPtr, this, value.swigValue());
  }

  public DecoderConfidence getMMsgConfidence() {
    return DecoderConfidence.swigToEnum(NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgConfidence_get(this.swigCPtr, this));
  }

  public void setMBitSlicePosSig(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mBitSlicePosSig_set(this.swigCPtr, this, value);
  }

  public short getMBitSlicePosSig() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mBitSlicePosSig_get(this.swigCPtr, this);
  }

  public void setMBitSlicePosMsg(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mBitSlicePosMsg_set(this.swigCPtr, this, value);
  }

  public short getMBitSlicePosMsg() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mBitSlicePosMsg_get(this.swigCPtr, this);
  }

  public void setMNFecErrors(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mNFecErrors_set(this.swigCPtr, this, value);
  }

  public short getMNFecErrors() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mNFecErrors_get(this.swigCPtr, this);
  }

  public void setMMsgSignalStrength95pc(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgSignalStrength95pc_set(this.swigCPtr, this, value);
  }

  public short getMMsgSignalStrength95pc() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgSignalStrength95pc_get(this.swigCPtr, this);
  }

  public void setMMsgVolume(short value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgVolume_set(this.swigCPtr, this, value);
  }

  public short getMMsgVolume() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgVolume_get(this.swigCPtr, this);
  }

  public void setMMsg(long value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsg_set(this.swigCPtr, this, value);
  }

  public long getMMsg() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsg_get(this.swigCPtr, this);
  }

  public void setMMsgScheme(int value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgScheme_set(this.swigCPtr, this, value);
  }

  public int getMMsgScheme() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mMsgScheme_get(this.swigCPtr, this);
  }

  public void setMSigScheme(int value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mSigScheme_set(this.swigCPtr, this, value);
  }

  public int getMSigScheme() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mSigScheme_get(this.swigCPtr, this);
  }

  public void setMTimeStamp(long value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mTimeStamp_set(this.swigCPtr, this, value);
  }

  public long getMTimeStamp() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mTimeStamp_get(this.swigCPtr, this);
  }

  public void setMEngineRef(String value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mEngineRef_set(this.swigCPtr, this, value);
  }

  public String getMEngineRef() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mEngineRef_get(this.swigCPtr, this);
  }

  public void setMOffset(int value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mOffset_set(this.swigCPtr, this, value);
  }

  public int getMOffset() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mOffset_get(this.swigCPtr, this);
  }

  public void setMCodewordDuration(int value) {
    NativeCodewordEventParamsJNI.CodewordEventParamsNative_mCodewordDuration_set(this.swigCPtr, this, value);
  }

  public int getMCodewordDuration() {
    return NativeCodewordEventParamsJNI.CodewordEventParamsNative_mCodewordDuration_get(this.swigCPtr, this);
  }

}
