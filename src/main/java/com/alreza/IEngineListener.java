/*
 * Empty marker interface with no methods.
 */
package com.alreza;

public interface IEngineListener
{
}
