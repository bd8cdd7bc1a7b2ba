/*
 * Declares static native entry points to create, copy and delete a GPS info object, and to read or
 * write its latitude and longitude doubles.
 */
package com.alreza;

class NativeGPSInfoJNI {
  public final static native long new_GPSInfo__SWIG_0(double jarg1, double jarg2);
  public final static native long new_GPSInfo__SWIG_1(long jarg1, GPSInfo jarg1_);
  public final static native double GPSInfo_mLatitude_get(long jarg1, GPSInfo jarg1_);
  public final static native void GPSInfo_mLatitude_set(long jarg1, GPSInfo jarg1_, double jarg2);
  public final static native double GPSInfo_mLongitude_get(long jarg1, GPSInfo jarg1_);
  public final static native void GPSInfo_mLongitude_set(long jarg1, GPSInfo jarg1_, double jarg2);
  public final static native void delete_GPSInfo(long jarg1);
}
