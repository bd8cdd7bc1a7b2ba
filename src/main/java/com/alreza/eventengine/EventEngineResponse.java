package com.alreza.eventengine;

/**
 * Response element 
 * Returned by {@link IEventEngine#registerEventSequence} 
 */
public class EventEngineResponse extends com.alreza.Error {
			
	/**
	 *	Constructor
	 * @param message
	 * 			String containing the error message
	 * @param timestamp
	 * 			long containing the timestamp of the error
	 */
	public EventEngineResponse(String message, long timestamp) {
		super(message, timestamp);
	}
	
	/**
	 *	Constructor
	 * @param message
	 * 			String containing the error message
	 */
	public EventEngineResponse(String message) {
		super(message);
	}
}
