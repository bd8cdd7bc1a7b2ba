package com.alreza.eventengine;

/**
 * Possible JsonParseFail for EventEngineResponse
 */
public class ResponseJsonParseFail extends EventEngineResponse {
	
	
	/**
	 *	Constructor
	 * @param message
	 * 			String containing the error message
	 * @param timestamp
	 * 			long containing the timestamp of the error
	 */
	public ResponseJsonParseFail(String message, long timestamp) {
		super(message,timestamp);
	}

	/**
	 *	Constructor
	 * @param message
	 * 			String containing the error message
	 */
	public ResponseJsonParseFail(String message) {
		super(message);
	}


}
