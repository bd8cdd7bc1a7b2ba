/*
 * Gives Java access to one native logger obtained through getInstance. Listener registration and
 * removal are forwarded with each listener's native pointer alongside the listener object.
 */
package com.alreza;

public class Logger {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Logger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Logger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // An owning Logger cannot be freed from Java. The flag is cleared before the throw, so a
        // second call skips this branch and only zeroes the pointer.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static Logger getInstance() {
    long cPtr = NativeLoggerJNI.Logger_getInstance();
    // The wrapper does not own the logger, so delete on it clears the pointer without throwing.
    return (cPtr == 0) ? null : new Logger(cPtr, false);
  }

  public void registerLogListener(ILogListener listener) {
    NativeLoggerJNI.Logger_registerLogListener(swigCPtr, this, ILogListener.getCPtr(listener), listener);
  }

  public void unRegisterLogListener(ILogListener listener) {
    NativeLoggerJNI.Logger_unRegisterLogListener(swigCPtr, this, ILogListener.getCPtr(listener), listener);
  }

}
