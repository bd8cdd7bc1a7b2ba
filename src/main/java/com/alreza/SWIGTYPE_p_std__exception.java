/*
 * Holds an opaque native pointer to a std::exception and makes no native calls; getCPtr returns 0
 * for null.
 */
package com.alreza;

public class SWIGTYPE_p_std__exception {
  private long swigCPtr;

  protected SWIGTYPE_p_std__exception(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__exception() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__exception obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
