package com.alreza;

/**
 * Specializations of this class contain information about specific callback events on the Java side.
 *
 * Note that these events will come to the processor's EventParams object, which will in turn pass
 * them to the appropriate callback method in the attached IProcessorCallbacks object. So, life will
 * be easier on the user's side if he/she can assume that any given callback will have the specific
 * type of ProcessorEventParams that are associated with it. In order to make this convenient, there
 * one derivative of ProcessorEventParams for each callback type. The derived classes expose a more specific
 * and useful set of parameters.
 *
 * Note that when the native side raises an event, it provides the event via one of these native classes.
 * Assuming that conversion provided to the Java side is successful, this is stored as a member of the
 * Java-side ProcessorEventParams object. So, if you need to access something not exposed in these classes
 * please feel free to extend them as needed. It's actually probably a good idea to push this code down to
 * the native side to facilitate logging etc.
 */
public abstract class ProcessorEventParams implements IProcessorEventParams {

	protected long mTimeStamp;
	
	/**
	 * ctor
	 * @param timeStamp - Time stamp of callback event on native side.
	 */
	public ProcessorEventParams( long timeStamp )
	{
		mTimeStamp = timeStamp;
	}
	
	public long getTimeStamp() {
		return mTimeStamp;
	}

	/**
	 * @return  - A human-readable description of the parameters for logging
	 */
	abstract public String GetParamsDescription();
	
	
}
