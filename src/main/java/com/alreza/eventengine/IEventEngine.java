package com.alreza.eventengine;

import com.alreza.IEngine;

public interface IEventEngine extends IEngine {

	/**
	 *	Registers an EventSequence at the engine
	 * @param timeToLive
	 * 			The time to live of the event sequence
	 * @param id
	 * 			The id of the event sequence (has to be valid)
	 * @param eventChainType
	 * 			The type of the event chain
	 * @return Response Object ( { ResponseOK, ResponseXmlParseFail, 
	 *  						 ResponseJsonParseFail } )
	 */
	public EventEngineResponse registerEventSequence(long timeToLive, String id, final int eventChainType);
	
	
	
	/**
	 * Forgets a eventSequence
	 * @param id
	 * 			The id of the event sequence (has to be valid)
	 */
	public void forgetEventSequence(long id);

	@Override
	void start();

	@Override
	void pause();

	@Override
	void stop();
}
