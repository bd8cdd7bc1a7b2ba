package com.alreza.eventengine.internal;

public class SyncAnchor
{
	public long anchorTime; // this actually becomes timestamp when stored in list
	public long syncTime;
	
	public SyncAnchor(long aTime, long sTime)
	{
		anchorTime = aTime;
		syncTime = sTime;
	}
}
