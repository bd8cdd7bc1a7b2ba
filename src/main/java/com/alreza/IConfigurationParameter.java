/*
 * Contract for a named parameter whose value can be read as a string.
 */
package com.alreza;

public interface IConfigurationParameter {
	public String getName();
	public String getValueAsString();
}
