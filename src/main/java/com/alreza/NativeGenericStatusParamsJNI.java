/*
 * Declares static native entry points for a generic status params object built from a string
 * vector. It has getters and setters for its list of status strings and for its description, plus
 * calls to upcast, clone, delete, cast and describe.
 */
package com.alreza;

class NativeGenericStatusParamsJNI {
  public final static native long new_GenericStatusParamsNative__SWIG_0(long jarg1, stringVector jarg1_);
  public final static native long new_GenericStatusParamsNative__SWIG_1(long jarg1, GenericStatusParamsNative jarg1_);
  public final static native long GenericStatusParamsNative_SWIGUpcast(long jarg1);
  /**
   * The list getter returns a raw address, not a Java collection.
   */
  public final static native long GenericStatusParamsNative_mStatusStrings_get(long jarg1, GenericStatusParamsNative jarg1_);
  public final static native void GenericStatusParamsNative_mStatusStrings_set(long jarg1, GenericStatusParamsNative jarg1_, long jarg2, stringVector jarg2_);
  public final static native String GenericStatusParamsNative_mDescription_get(long jarg1, GenericStatusParamsNative jarg1_);
  public final static native void GenericStatusParamsNative_mDescription_set(long jarg1, GenericStatusParamsNative jarg1_, String jarg2);
  public final static native long GenericStatusParamsNative_clone(long jarg1, GenericStatusParamsNative jarg1_);
  public final static native void delete_GenericStatusParamsNative(long jarg1);
  /**
   * Cast starts from the base status-params type, not an event-params base.
   */
  public final static native long GenericStatusParamsNative_Cast(long jarg1, IProcessorStatusParamsNative jarg1_);
  public final static native String GenericStatusParamsNative_GetDescription(long jarg1, GenericStatusParamsNative jarg1_);
}
