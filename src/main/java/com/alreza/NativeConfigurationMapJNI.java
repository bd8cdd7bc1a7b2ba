/*
 * Declares native functions for a configuration map: a default constructor, a copy constructor,
 * deletion, and a setter that stores a native parameter pointer under a string key.
 */
package com.alreza;

class NativeConfigurationMapJNI {
  public static final native long new_ConfigurationMap__SWIG_0();
  public static final native long new_ConfigurationMap__SWIG_1(long jarg1, com.alreza.ConfigurationMap jarg1_);
  public static final native void delete_ConfigurationMap(long jarg1);
  public static final native void ConfigurationMap_set(long jarg1, com.alreza.ConfigurationMap jarg1_, String jarg2, long jarg3, NativeSWIGIConfigurationParameter jarg3_);
}
