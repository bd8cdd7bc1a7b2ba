/*
 * Wraps a native cell record of country code, network, LAC and cell id, forwarding every access
 * through NativeGSMInfoJNI with the address in swigCPtr. Country code and network have getters
 * only, so from Java they are fixed at construction; LAC and cell id can also be set. Public
 * constructors own their native object, and delete frees it at most once.
 */
package com.alreza;

public class GSMInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected GSMInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GSMInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeGSMInfoJNI.delete_GSMInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GSMInfo(String countryCode, String network, long lac, long cid) {
    // lac and cid are Java long values passed straight to the native constructor.
    this(NativeGSMInfoJNI.new_GSMInfo__SWIG_0(countryCode, network, lac, cid), true);
  }

  public GSMInfo(GSMInfo gsmInfo) {
    this(NativeGSMInfoJNI.new_GSMInfo__SWIG_1(GSMInfo.getCPtr(gsmInfo), gsmInfo), true);
  }

  public String getMCountryCode() {
    return NativeGSMInfoJNI.GSMInfo_mCountryCode_get(swigCPtr, this);
  }

  public String getMNetwork() {
    return NativeGSMInfoJNI.GSMInfo_mNetwork_get(swigCPtr, this);
  }

  public void setMLAC(long value) {
    NativeGSMInfoJNI.GSMInfo_mLAC_set(swigCPtr, this, value);
  }

  public long getMLAC() {
    return NativeGSMInfoJNI.GSMInfo_mLAC_get(swigCPtr, this);
  }

  public void setMCId(long value) {
    NativeGSMInfoJNI.GSMInfo_mCId_set(swigCPtr, this, value);
  }

  public long getMCId() {
    return NativeGSMInfoJNI.GSMInfo_mCId_get(swigCPtr, this);
  }

}
