/*
 * An event engine event for a sequence end, holding only an id and timestamp.
 */
package com.alreza.eventengine;

public class EventSequenceEnd extends EventEngineEvent {

	public EventSequenceEnd(String id, long timestamp) {
		super(id, timestamp);
	}

}
