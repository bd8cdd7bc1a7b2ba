/*
 * An event engine event for a track, holding only an id and timestamp.
 */
package com.alreza.eventengine;

public class EventTrack  extends EventEngineEvent {

	public EventTrack(String id, long timestamp) {
		super(id, timestamp);
	}
}
