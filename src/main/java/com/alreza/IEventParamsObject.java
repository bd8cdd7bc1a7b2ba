/*
 * Contract for an object whose value can be read as a string.
 */
package com.alreza;

public interface IEventParamsObject {
	public String getValueAsString();
}
