/*
 * Converts a Java configuration parameter into its native typed counterpart. It reads the first
 * generic type argument of the parameter's direct superclass, then builds the matching native
 * parameter from the parameter's value. An unsupported type, a null value, or any exception during
 * reflection or casting yields null with a debug log, so callers receive null instead of an
 * exception.
 */
package com.alreza;

import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class NativeConfigurationParameter {
	protected static NativeSWIGIConfigurationParameter makeNative(IConfigurationParameter configParam) {
		Type paramGenericType = null;
		NativeSWIGIConfigurationParameter nativeSWIGParam = null;
		try {
			// The concrete class must directly extend a parameterized superclass. A subclass of
			// ConfigurationParameter<Integer> yields Integer. A non-generic superclass makes the
			// ParameterizedType cast throw, and control moves to the catch below.
			paramGenericType = ((ParameterizedType)configParam.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
			// Each type is checked before the unchecked cast, and a null value skips its branch so
			// control falls through to the log.
			if (paramGenericType == Boolean.class && ((ConfigurationParameter<Boolean>) configParam).getValue() != null)
				nativeSWIGParam = new BooleanConfigurationParameter(((ConfigurationParameter<Boolean>)configParam).getValue());
			else if (paramGenericType == Integer.class && ((ConfigurationParameter<Integer>) configParam).getValue() != null)
				nativeSWIGParam = new IntegerConfigurationParameter(((ConfigurationParameter<Integer>)configParam).getValue());
			else if (paramGenericType == Double.class && ((ConfigurationParameter<Double>) configParam).getValue() != null)
				nativeSWIGParam = new DoubleConfigurationParameter(((ConfigurationParameter<Double>)configParam).getValue());
			else if (paramGenericType == Long.class && ((ConfigurationParameter<Long>) configParam).getValue() != null)
				nativeSWIGParam = new LongConfigurationParameter(((ConfigurationParameter<Long>)configParam).getValue());
			else if (paramGenericType == String.class && ((ConfigurationParameter<String>) configParam).getValue() != null)
				nativeSWIGParam = new StringConfigurationParameter(((ConfigurationParameter<String>)configParam).getValue());
		else {
			Log.d("Decoder","No Native conversion available for ConfigurationParameter of " + paramGenericType + " called " + configParam.getName());
		}
	}	catch (Exception ex) {
		Log.d("Decoder","Failed to convert to native representation ConfigurationParameter of " + paramGenericType + " called " + configParam.getName());
	}		
	return nativeSWIGParam;
}
}
