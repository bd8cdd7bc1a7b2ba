/*
 * Wraps a native file-prepared event params object as a subtype of IProcessorEventParamsNative. It
 * keeps its own address in swigCPtr, while the base class holds the upcast address. Public
 * constructors own a new native object, built from a path vector or copied from another instance.
 * Cast, clone and the path getter return non-owning wrappers. delete frees this level first, when
 * owned, and then calls the base delete.
 */
package com.alreza;

public class FilePreparedEventParamsNative extends IProcessorEventParamsNative {
  private long swigCPtr;

  protected FilePreparedEventParamsNative(long cPtr, boolean cMemoryOwn) {
    // The base class gets the address after the native upcast to the base type, and this class
    // keeps the original for its own calls.
    super(NativeFilePreparedEventParamsJNI.FilePreparedEventParamsNative_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FilePreparedEventParamsNative obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the shared ownership flag before the native delete means the super.delete call
        // below only zeroes the base address and does not free the object again.
        swigCMemOwn = false;
        NativeFilePreparedEventParamsJNI.delete_FilePreparedEventParamsNative(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public FilePreparedEventParamsNative(stringVector pathToPreparedFiles) {
    this(NativeFilePreparedEventParamsJNI.new_FilePreparedEventParamsNative__SWIG_0(stringVector.getCPtr(pathToPreparedFiles), pathToPreparedFiles), true);
  }

  public FilePreparedEventParamsNative(FilePreparedEventParamsNative params) {
    this(NativeFilePreparedEventParamsJNI.new_FilePreparedEventParamsNative__SWIG_1(FilePreparedEventParamsNative.getCPtr(params), params), true);
  }

  public IProcessorEventParamsNative clone() {
    long cPtr = NativeFilePreparedEventParamsJNI.FilePreparedEventParamsNative_clone(swigCPtr, this);
    // The copy is wrapped as the base type and created with cMemoryOwn false.
    return (cPtr == 0) ? null : new IProcessorEventParamsNative(cPtr, false);
  }

  public static FilePreparedEventParamsNative Cast(IProcessorEventParamsNative params) {
    long cPtr = NativeFilePreparedEventParamsJNI.FilePreparedEventParamsNative_Cast(IProcessorEventParamsNative.getCPtr(params), params);
    // Returns null when the native cast yields address 0; otherwise it returns a non-owning
    // wrapper over the same native object.
    return (cPtr == 0) ? null : new FilePreparedEventParamsNative(cPtr, false);
  }

/*******************************************************************//**
@brief The description of the event

@return The description of the event
***********************************************************************/
  public String GetParamsDescription() {
    return NativeFilePreparedEventParamsJNI.FilePreparedEventParamsNative_GetParamsDescription(swigCPtr, this);
  }

  public void setMPathToPreparedFiles(stringVector value) {
    NativeFilePreparedEventParamsJNI.FilePreparedEventParamsNative_mPathToPreparedFiles_set(swigCPtr, this, stringVector.getCPtr(value), value);
  }

  public stringVector getMPathToPreparedFiles() {
    long cPtr = NativeFilePreparedEventParamsJNI.FilePreparedEventParamsNative_mPathToPreparedFiles_get(swigCPtr, this);
    // Each call makes a new stringVector wrapper with cMemoryOwn false over the native vector, or
    // returns null for address 0.
    return (cPtr == 0) ? null : new stringVector(cPtr, false);
  }

}
