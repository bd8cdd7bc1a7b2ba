/*
 * Declares native functions for a dictionary of event parameters, reached through raw pointers
 * paired with their Java wrappers. Besides lifecycle, cloning, casting from the event-params base
 * and a timestamp field, it exposes a cursor. Begin resets the cursor, NotEnd tests it,
 * NextParamsObject advances it, and GetCurrentKey and GetCurrentValue read the current entry. A
 * walk should call Begin first and check NotEnd before each read.
 */
package com.alreza;

class NativeDictionaryEventParamsJNI {
  public static final native long new_DictionaryEventParamsNative();
  public static final native void delete_DictionaryEventParamsNative(long jarg1);
  public static final native long DictionaryEventParamsNative_clone(long jarg1, com.alreza.DictionaryEventParamsNative jarg1_);
  public static final native long DictionaryEventParamsNative_Cast(long jarg1, IProcessorEventParamsNative jarg1_);
  public static final native long DictionaryEventParamsNative_mTimeStamp_get(long jarg1, com.alreza.DictionaryEventParamsNative jarg1_);
  public static final native void DictionaryEventParamsNative_mTimeStamp_set(long jarg1, com.alreza.DictionaryEventParamsNative jarg1_, long jarg2);
  public static final native void DictionaryEventParamsNative_Begin(long jarg1, com.alreza.DictionaryEventParamsNative jarg1_);
  public static final native boolean DictionaryEventParamsNative_NotEnd(long jarg1, com.alreza.DictionaryEventParamsNative jarg1_);
  public static final native void DictionaryEventParamsNative_NextParamsObject(long jarg1, com.alreza.DictionaryEventParamsNative jarg1_);
  public static final native String DictionaryEventParamsNative_GetCurrentKey(long jarg1, com.alreza.DictionaryEventParamsNative jarg1_);
  /**
   * Returns the current value as a raw pointer rather than as a Java object.
   */
  public static final native long DictionaryEventParamsNative_GetCurrentValue(long jarg1, com.alreza.DictionaryEventParamsNative jarg1_);
  public static final native String DictionaryEventParamsNative_GetParamsDescription(long jarg1, com.alreza.DictionaryEventParamsNative jarg1_);
  public static final native long DictionaryEventParamsNative_SWIGUpcast(long jarg1);
}
