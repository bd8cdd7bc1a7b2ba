/*
 * Java handle on a native configuration map, created empty or as a native copy; set stores a
 * parameter under a string key through NativeConfigurationMapJNI, and delete frees the native map
 * only when this handle owns it.
 */
package com.alreza;

public class ConfigurationMap {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected ConfigurationMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConfigurationMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        NativeConfigurationMapJNI.delete_ConfigurationMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConfigurationMap() {
    this(NativeConfigurationMapJNI.new_ConfigurationMap__SWIG_0(), true);
  }

  public ConfigurationMap(ConfigurationMap other) {
    this(NativeConfigurationMapJNI.new_ConfigurationMap__SWIG_1(getCPtr(other), other), true);
  }

  public void set(String key, NativeSWIGIConfigurationParameter val) {
    // A null val is sent as pointer 0.
    NativeConfigurationMapJNI.ConfigurationMap_set(swigCPtr, this, key, NativeSWIGIConfigurationParameter.getCPtr(val), val);
  }

}
