/*
 * Native getters that return the integer values of four confidence levels.
 */
package com.alreza;

class NativeConfidenceJNI {
	
	public static final native int Invalid_get();
  public static final native int Low_get();
  public static final native int Medium_get();
  public static final native int High_get();

}
