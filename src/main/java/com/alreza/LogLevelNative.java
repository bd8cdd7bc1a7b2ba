/*
 * Type-safe enumeration of native log levels. Each constant carries a name and the integer that
 * crosses to native code, and swigToEnum maps an integer back to its constant.
 */
package com.alreza;

final public class LogLevelNative {
  public final static LogLevelNative Debug = new LogLevelNative("Debug");
  public final static LogLevelNative Info = new LogLevelNative("Info");
  public final static LogLevelNative Warning = new LogLevelNative("Warning");
  public final static LogLevelNative Error = new LogLevelNative("Error");
  public final static LogLevelNative Assert = new LogLevelNative("Assert");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static LogLevelNative swigToEnum(int swigValue) {
    // The fast path indexes by value, so 2 hits swigValues[2], which is Warning. Otherwise every
    // entry is scanned, and a value such as 7 matches none and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + LogLevelNative.class + " with value " + swigValue);
  }

  private LogLevelNative(String swigName) {
    this.swigName = swigName;
    // The constants are built in textual order before swigNext's own initializer runs. Debug
    // through Assert therefore take 0 to 4, counting up from the default zero, and the later reset
    // to 0 leaves them unchanged.
    this.swigValue = swigNext++;
  }

  private LogLevelNative(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Any constant built after this one continues from the explicit value plus one.
    swigNext = swigValue+1;
  }

  private LogLevelNative(String swigName, LogLevelNative swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    // An alias takes the same integer as the constant it copies, and numbering resumes after it.
    swigNext = this.swigValue+1;
  }

  private static LogLevelNative[] swigValues = { Debug, Info, Warning, Error, Assert };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
