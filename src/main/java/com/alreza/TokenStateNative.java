/*
 * Type-safe enum of token states whose numeric codes are fetched from the native library during
 * class initialisation, not fixed in Java. swigToEnum maps a native code back to its constant, and
 * toString gives the constant's name.
 */
package com.alreza;

public final class TokenStateNative {
  public final static TokenStateNative TokenStateUnknown = new TokenStateNative("TokenStateUnknown", NativeTokenStateJNI.TokenStateUnknown_get());
  public final static TokenStateNative TokenValid = new TokenStateNative("TokenValid", NativeTokenStateJNI.TokenValid_get());
  public final static TokenStateNative TokenFailedToParse = new TokenStateNative("TokenFailedToParse", NativeTokenStateJNI.TokenFailedToParse_get());
  public final static TokenStateNative TokenFailedVerification = new TokenStateNative("TokenFailedVerification", NativeTokenStateJNI.TokenFailedVerification_get());
  public final static TokenStateNative TokenUnexpectedSchemaVersion = new TokenStateNative("TokenUnexpectedSchemaVersion", NativeTokenStateJNI.TokenUnexpectedSchemaVersion_get());
  public final static TokenStateNative TokenFailedEchoModParameters = new TokenStateNative("TokenFailedEchoModParameters", NativeTokenStateJNI.TokenFailedEchoModParameters_get());
  public final static TokenStateNative TokenExpired = new TokenStateNative("TokenExpired", NativeTokenStateJNI.TokenExpired_get());
  public final static TokenStateNative TokenNotYetValid = new TokenStateNative("TokenNotYetValid", NativeTokenStateJNI.TokenNotYetValid_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Fast path: if the code is a valid index and the constant stored there has that code, it is
   * returned directly, for example a code of 3 held at index 3. Otherwise a linear scan over all
   * constants runs, and an unmatched code throws IllegalArgumentException.
   */
  public static TokenStateNative swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + TokenStateNative.class + " with value " + swigValue);
  }

  /**
   * swigNext supplies the next automatic code. Each constant here uses the (String, int) form,
   * which sets swigNext to its code plus one.
   */
  private TokenStateNative(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private TokenStateNative(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private TokenStateNative(String swigName, TokenStateNative swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * This array must come after the constants in source order, because static initialisers run top
   * to bottom and an earlier position would store nulls. The swigNext = 0 initialiser below also
   * runs after the constants, which resets the counter.
   */
  private static TokenStateNative[] swigValues = { TokenStateUnknown, TokenValid, TokenFailedToParse, TokenFailedVerification, TokenUnexpectedSchemaVersion, TokenFailedEchoModParameters, TokenExpired, TokenNotYetValid };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
