/*
 * Contract for Java event params that expose a description string.
 */
package com.alreza;

public interface IProcessorEventParams
{
	public String GetParamsDescription();
}
