/*
 * Empty marker interface; the listener methods in Engine take IEngineListener instead.
 */
package com.alreza;

public interface EngineListener {}
