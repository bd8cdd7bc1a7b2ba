/*
 * Contract for Java status params that expose a description string.
 */
package com.alreza;

public interface IProcessorStatusParams
{
	public String GetDescription();
}
