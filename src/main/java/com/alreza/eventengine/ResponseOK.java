package com.alreza.eventengine;

/**
 * One possible state for EventEngineResponse
 */
public class ResponseOK extends EventEngineResponse {
	
	
	/**
	 *	Constructor
	 * @param message
	 * 			String containing the error message
	 * @param timestamp
	 * 			long containing the timestamp of the error
	 */
	public ResponseOK(String message, long timestamp) {
		super(message,timestamp);
	}
	
	/**
	 *	Constructor
	 * @param message
	 * 			String containing the error message
	 */
	public ResponseOK(String message) {
		super(message);
	}
	
}
