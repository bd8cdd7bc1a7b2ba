/*
 * Wraps a native object's address and a flag saying whether Java owns it; delete frees the native
 * object only when owned, then zeroes the address, so repeated delete or finalize calls do
 * nothing.
 */
package com.alreza;

public class INamedObject {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected INamedObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(INamedObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeINameObjectJNI.delete_INamedObject(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
