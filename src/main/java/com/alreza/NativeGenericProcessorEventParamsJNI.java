/*
 * Declares static native entry points to build a generic processor event params object from a
 * string, and to copy, upcast, clone, delete and describe it.
 */
package com.alreza;

class NativeGenericProcessorEventParamsJNI {
  public final static native long new_GenericProcessorEventParamsNative__SWIG_0(String jarg1);
  public final static native long new_GenericProcessorEventParamsNative__SWIG_1(long jarg1, GenericProcessorEventParamsNative jarg1_);
  public final static native long GenericProcessorEventParamsNative_SWIGUpcast(long jarg1);
  public final static native long GenericProcessorEventParamsNative_clone(long jarg1, GenericProcessorEventParamsNative jarg1_);
  public final static native void delete_GenericProcessorEventParamsNative(long jarg1);
  /**
   * Cast takes the address and wrapper of the base event-params type and returns a raw address.
   */
  public final static native long GenericProcessorEventParamsNative_Cast(long jarg1, IProcessorEventParamsNative jarg1_);
  public final static native String GenericProcessorEventParamsNative_GetParamsDescription(long jarg1, GenericProcessorEventParamsNative jarg1_);
}
