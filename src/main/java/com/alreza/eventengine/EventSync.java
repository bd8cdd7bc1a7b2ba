/*
 * An event engine event for a sync, holding only an id and timestamp.
 */
package com.alreza.eventengine;

public class EventSync  extends EventEngineEvent {

	public EventSync(String id, long timestamp) {
		super(id, timestamp);
	}

}
