package com.alreza.eventengine;

/**
 * Possible XmlParseFail for EventEngineResponse
 */
public class ResponseXmlParseFail extends EventEngineResponse {
	
	
	/**
	 *	Constructor
	 * @param message
	 * 			String containing the error message
	 * @param timestamp
	 * 			long containing the timestamp of the error
	 */
	public ResponseXmlParseFail(String message, long timestamp) {
		super(message, timestamp);
	}
	
	/**
	 *	Constructor
	 * @param message
	 * 			String containing the error message
	 */
	public ResponseXmlParseFail(String message) {
		super(message);
	}

}
