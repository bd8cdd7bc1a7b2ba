/*
 * An event engine event whose timestamp is given in milliseconds, along with a sequence id.
 */
package com.alreza.eventengine;

public class EventTimed extends EventEngineEvent {

	public EventTimed(String sequenceId, long timeInMilliseconds) {
		super(sequenceId, timeInMilliseconds);
	}

}
