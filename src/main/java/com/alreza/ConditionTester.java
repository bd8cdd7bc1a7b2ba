package com.alreza;

public interface ConditionTester<TargetClass> {

  /**
   * Indicates whether the given condition has been satisfied.
   *
   * @param object The object to test.
   * @return True if the condition is satisfied, false otherwise.
   */
  boolean testCondition(TargetClass object);
}
