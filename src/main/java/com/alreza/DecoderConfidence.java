/*
 * Maps native confidence codes to four Java constants whose int values are read from
 * NativeConfidenceJNI when the class loads; swigValue sends a constant to native code, and
 * swigToEnum turns a native int back into the matching constant.
 */
package com.alreza;

public final class DecoderConfidence {

  private final String swigName;
  private final int swigValue;

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static DecoderConfidence swigToEnum(int swigValue) {
    // Fast path for a value that equals its array index; otherwise the scan below finds, say, 7 in
    // any slot, and no match throws.
    if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for(int i = 0; i < swigValues.length; i++) {
      if(swigValues[i].swigValue == swigValue) {
        return swigValues[i];
      }
    }
    throw new IllegalArgumentException("No enum " + DecoderConfidence.class + " with value " + swigValue);
  }

  private DecoderConfidence(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private DecoderConfidence(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DecoderConfidence(String swigName, DecoderConfidence swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static final DecoderConfidence
    Invalid = new DecoderConfidence("Invalid", NativeConfidenceJNI.Invalid_get()),
    Low = new DecoderConfidence("Low", NativeConfidenceJNI.Low_get()),
    Medium = new DecoderConfidence("Medium", NativeConfidenceJNI.Medium_get()),
    High = new DecoderConfidence("High", NativeConfidenceJNI.High_get());

  private static DecoderConfidence[] swigValues = { Invalid, Low, Medium, High };
  /**
   * This initializer runs after the constants are built, so swigNext ends at 0 whatever their
   * constructors set.
   */
  private static int swigNext = 0;
}
