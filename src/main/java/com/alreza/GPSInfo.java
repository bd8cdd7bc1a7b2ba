/*
 * Wraps a native longitude/latitude pair; each getter and setter forwards a double to
 * NativeGPSInfoJNI using the address in swigCPtr. Both public constructors allocate an owned
 * native object, either from the two coordinates or copied from another GPSInfo. delete frees that
 * object at most once.
 */
package com.alreza;

public class GPSInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected GPSInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GPSInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeGPSInfoJNI.delete_GPSInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GPSInfo(double longitude, double latitude) {
    // Longitude comes first and latitude second, the reverse of the field order below.
    this(NativeGPSInfoJNI.new_GPSInfo__SWIG_0(longitude, latitude), true);
  }

  public GPSInfo(GPSInfo gpsInfo) {
    // A null gpsInfo passes address 0 to the native copy.
    this(NativeGPSInfoJNI.new_GPSInfo__SWIG_1(GPSInfo.getCPtr(gpsInfo), gpsInfo), true);
  }

  public void setMLongitude(double value) {
    NativeGPSInfoJNI.GPSInfo_mLongitude_set(swigCPtr, this, value);
  }

  public double getMLongitude() {
    return NativeGPSInfoJNI.GPSInfo_mLongitude_get(swigCPtr, this);
  }

  public void setMLatitude(double value) {
    NativeGPSInfoJNI.GPSInfo_mLatitude_set(swigCPtr, this, value);
  }

  public double getMLatitude() {
    return NativeGPSInfoJNI.GPSInfo_mLatitude_get(swigCPtr, this);
  }

}
