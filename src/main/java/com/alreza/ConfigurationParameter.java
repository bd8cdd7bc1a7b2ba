package com.alreza;

/**
 * Abstract base for configuration parameters to be passed to the decoder's engines.
 *
 * @param <ParameterType> The type of the value wrapped by the object.
 */
public abstract class ConfigurationParameter<ParameterType> implements IConfigurationParameter {

  /**
   * The name of the parameter.
   */
  protected String mName;
  /**
   * The value of the parameter.
   */
  protected ParameterType mValue;

  /**
   * Creates a parameter without a value.
   *
   * @param name The name of the parameter.
   */
  public ConfigurationParameter(final String name) {
    mName = name;
  }

  /**
   * Creates a parameter with the given value.
   *
   * @param name  The name of the parameter.
   * @param value The value of the parameter.
   */
  public ConfigurationParameter(final String name, final ParameterType value) {
    mName = name;
    mValue = value;
  }

  public ParameterType getValue() {
    return mValue;
  }

  @Override
  public String getName() {
    return mName;
  }

  @Override
  public String getValueAsString() {
    return mValue == null ? "null" :
        (mValue instanceof Boolean ? (((boolean) mValue) ? "Yes" : "No") :
            mValue.toString());
  }
}
