/*
 * An event engine event for an interruption, holding only an id and timestamp.
 */
package com.alreza.eventengine;

public class EventInterrupted extends EventEngineEvent {

	public EventInterrupted(String id, long timestamp) {
		super(id, timestamp);
	}
}
