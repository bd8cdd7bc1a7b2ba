package com.alreza.eventengine.internal;

// Storage for a single timed event:

public class TimedEvent implements Comparable<TimedEvent>
{
	public String eventData;
	public long eventTime;
	public boolean eventTriggered; // simple variable to aid de-duplication for now
	
	public TimedEvent()
	{
		eventData = null;
		eventTime = 0;
		eventTriggered = false;
	}
	
	public TimedEvent(String data, double time)
	{
		eventData = data;
		eventTime = (long)(time * 1000);
	}

	// Compare is required so we can do collections.sort on the original list of events
	
	@Override
	public int compareTo(TimedEvent another) 
	{
		return (int) (eventTime - another.eventTime);
	}
}
