/*
 * Wraps a native processor event parameter object that carries a token id and a token state.
 * Construction from values or by copy creates an owned native object, freed once by delete or the
 * finalizer. clone and Cast only return non-owning views. The getters and setters read and write
 * the native fields directly.
 */
package com.alreza;

public class TokenEventParamsNative extends IProcessorEventParamsNative {
  private long swigCPtr;

  protected TokenEventParamsNative(long cPtr, boolean cMemoryOwn) {
    super(NativeTokenEventParamsJNI.TokenEventParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TokenEventParamsNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The subclass pointer is cleared before super.delete runs, so the base wrapper never frees the
   * same object a second time.
   */
  public synchronized void delete() {
    if(swigCPtr != 0)
    {
      if(swigCMemOwn)
      {
        swigCMemOwn = false;
        NativeTokenEventParamsJNI.delete_TokenEventParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();

  }

  /**
   * tokenState is a short, while TokenStateNative.swigValue returns an int, so callers must narrow
   * that code before passing it.
   */
  public TokenEventParamsNative(String tokenId, short tokenState) {
    this(NativeTokenEventParamsJNI.new_TokenEventParamsNative__SWIG_0(tokenId, tokenState), true);
  }

  public TokenEventParamsNative(TokenEventParamsNative rhs) {
    this(NativeTokenEventParamsJNI.new_TokenEventParamsNative__SWIG_1(TokenEventParamsNative.getCPtr(rhs), rhs), true);
  }

  public IProcessorEventParamsNative clone() {
    long cPtr = NativeTokenEventParamsJNI.TokenEventParamsNative_clone(swigCPtr, this);
    // The copy is exposed only as the base type and without ownership; use Cast to reach the token
    // fields.
    return (cPtr == 0) ? null : new IProcessorEventParamsNative(cPtr, false);
  }

  public static TokenEventParamsNative Cast(IProcessorEventParamsNative rhs) {
    long cPtr = NativeTokenEventParamsJNI.TokenEventParamsNative_Cast(IProcessorEventParamsNative.getCPtr(rhs), rhs);
    // A zero native result means the cast failed and yields null.
    return (cPtr == 0) ? null : new TokenEventParamsNative(cPtr, false);
  }

  public String GetParamsDescription() {
    return NativeTokenEventParamsJNI.TokenEventParamsNative_GetParamsDescription(swigCPtr, this);
  }

  public void setMTokenId(String value) {
    NativeTokenEventParamsJNI.TokenEventParamsNative_mTokenId_set(swigCPtr, this, value);
  }

  public String getMTokenId() {
    return NativeTokenEventParamsJNI.TokenEventParamsNative_mTokenId_get(swigCPtr, this);
  }

  public void setMTokenState(short value) {
    NativeTokenEventParamsJNI.TokenEventParamsNative_mTokenState_set(swigCPtr, this, value);
  }

  public short getMTokenState() {
    return NativeTokenEventParamsJNI.TokenEventParamsNative_mTokenState_get(swigCPtr, this);
  }

}
