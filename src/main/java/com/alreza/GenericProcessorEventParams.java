/*
 * Holds a Java copy of a native generic event's description, read once in the constructor.
 */
package com.alreza;

public class GenericProcessorEventParams implements IProcessorEventParams
{
	private String mDescription;

	public GenericProcessorEventParams(GenericProcessorEventParamsNative pNativeParams)
	{
		mDescription = pNativeParams.GetParamsDescription();
	}

	public String GetParamsDescription() {
		
		return mDescription;
	}
	
}
