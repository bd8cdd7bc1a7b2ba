/*
 * Java handle to a native audio processor that is given a token string, using the same owned or
 * non-owning pointer scheme as its IAudioProcessor base.
 */
package com.alreza;

public class TokenConsumer extends IAudioProcessor {
  private long swigCPtr;

  protected TokenConsumer(long cPtr, boolean cMemoryOwn) {
    super(NativeTokenConsumerJNI.TokenConsumer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TokenConsumer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0)
    {
      if(swigCMemOwn)
      {
        swigCMemOwn = false;
        NativeTokenConsumerJNI.delete_TokenConsumer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();

  }

  /**
   * Returns null when the native cast yields zero; otherwise the result does not own the object,
   * so deleting it leaves lhs's native object alive.
   */
  public static TokenConsumer Cast(IAudioProcessor lhs) {
    long cPtr = NativeTokenConsumerJNI.TokenConsumer_Cast(IAudioProcessor.getCPtr(lhs), lhs);
    return (cPtr == 0) ? null : new TokenConsumer(cPtr, false);
  }

  public void setToken(String token) {
    NativeTokenConsumerJNI.TokenConsumer_setToken(swigCPtr, this, token);
  }

}
