/*
 * Base wrapper for native processor event params. It holds the ownership flag that its subclasses
 * share, and the base-typed address they pass in after upcasting. clone and GetParamsDescription
 * forward to NativeProcessorEventParamsJNI. clone returns a non-owning wrapper, or null for
 * address 0.
 */
package com.alreza;

public class IProcessorEventParamsNative {
  /**
   * Subclasses clear this before their own native delete, so this class's delete then skips
   * freeing.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected IProcessorEventParamsNative(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IProcessorEventParamsNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeProcessorEventParamsJNI.delete_IProcessorEventParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IProcessorEventParamsNative clone() {
    long cPtr = NativeProcessorEventParamsJNI.IProcessorEventParamsNative_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new IProcessorEventParamsNative(cPtr, false);
  }

/*******************************************************************//**
@brief The description of the event

@return The description of the event
***********************************************************************/
  public String GetParamsDescription() {
    return NativeProcessorEventParamsJNI.IProcessorEventParamsNative_GetParamsDescription(swigCPtr, this);
  }

}
