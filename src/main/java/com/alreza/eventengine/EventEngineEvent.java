package com.alreza.eventengine;

/**
 * Event element
 */
public class EventEngineEvent {
	
	/**
	 * @param id
	 * 			identification string for the event
	 * @param timestamp
	 * 			timestamp of the event
	 */
	public EventEngineEvent(String id, long timestamp){
		this.id = id;
		this.timestamp = timestamp;
	}

	/**
	 * identification string for the event
	 */
	public final String id;

	/**
	 *	timestamp of the event
	 */
	public final long timestamp;


}
