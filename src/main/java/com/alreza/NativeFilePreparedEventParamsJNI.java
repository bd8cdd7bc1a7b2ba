/*
 * Declares static native entry points for a file-prepared event params object. The object is built
 * from a string vector and has a list field of paths with a getter and a setter, plus calls to
 * upcast, clone, delete, cast and describe.
 */
package com.alreza;

class NativeFilePreparedEventParamsJNI {
  public final static native long new_FilePreparedEventParamsNative__SWIG_0(long jarg1, stringVector jarg1_);
  public final static native long new_FilePreparedEventParamsNative__SWIG_1(long jarg1, FilePreparedEventParamsNative jarg1_);
  public final static native long FilePreparedEventParamsNative_SWIGUpcast(long jarg1);
  public final static native long FilePreparedEventParamsNative_mPathToPreparedFiles_get(long jarg1, FilePreparedEventParamsNative jarg1_);
  /**
   * Takes both the object and the new string vector as a raw address followed by its wrapper.
   */
  public final static native void FilePreparedEventParamsNative_mPathToPreparedFiles_set(long jarg1, FilePreparedEventParamsNative jarg1_, long jarg2, stringVector jarg2_);
  public final static native long FilePreparedEventParamsNative_clone(long jarg1, FilePreparedEventParamsNative jarg1_);
  public final static native void delete_FilePreparedEventParamsNative(long jarg1);
  /**
   * Cast receives the base event-params type, not this class, and returns a raw address.
   */
  public final static native long FilePreparedEventParamsNative_Cast(long jarg1, IProcessorEventParamsNative jarg1_);
  public final static native String FilePreparedEventParamsNative_GetParamsDescription(long jarg1, FilePreparedEventParamsNative jarg1_);
}
