/*
 * Declares a single native call that deletes a named object by its address.
 */
package com.alreza;

class NativeINameObjectJNI {
  public final static native void delete_INamedObject(long jarg1);
}
