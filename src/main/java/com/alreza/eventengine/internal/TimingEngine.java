package com.alreza.eventengine.internal;

import android.os.Process;

import com.alreza.eventengine.EventEngineEvent;
import com.alreza.eventengine.EventTimed;
import com.alreza.eventengine.statemachine.Machine;
import com.alreza.log.Logger;

import java.util.ArrayList;

// Timing engine is engine neutral and can be used by variants other than event engine to generate timed events

public enum TimingEngine implements Runnable
{
	/**
	 * Single shared engine; all timing state lives in this one instance.
	 */
	instance;
	
	private static String TAG = "TimingEngine";
	
	/**
	 * Timing error statistics in ms, reset by prepareWithEvents and updated for each event fired
	 * after a wait.
	 */
	private long minerr, maxerr, sumerr;
	private int errcnt;
	
	private ArrayList<TimedEvent> timedEvents = null;
	
	// Sync points for anchoring early codeword times for regular monitoring
	private ArrayList<SyncAnchor> syncAnchors = new ArrayList<SyncAnchor>(20);
	
	// Trigger event in the past by up to 500 ms:
	private final long PAST_EVENT_TRIGGER_TIME = 500; 
	
	// Trigger event immediately (due to Java latency):
	private final long EVENT_TRIGGER_TIME = 5;
	
	// Timing thread members:
	
	private Thread timingThread = null;
	private boolean stopTimingThread = false;
	
	// Values for determining sync time:
	// XXX should be somewhere else?
	
	private final long INVALID_SYNC_TIME = -1;
	private final long MIN_SYNC_CODEWORD = 0x7C00; 
	private final long MAX_SYNC_CODEWORD = 0x7FFF;
	/**
	 * Length of one codeword interval, in ms of sync time.
	 */
	private long syncTimePeriod = 20160;
	private long codewordOffset = 108; // default, replaced via setCodewordOffset
	
	public void setCodewordOffset(long offset)
	{
		codewordOffset = offset;
	}
	
	public void setSyncTimePeriod(long period)
	{
		syncTimePeriod = period;
	}
	
	// Set list of timed events to be fired. Expects a list in ascending order.
	
	public void prepareWithEvents(ArrayList<TimedEvent> events)
	{
		// Probably want to force-stop if currently running, so reset it:
		
		resetEngine();
        
        timedEvents = events;
        
     // TODO: remove
    	
    	minerr = Long.MAX_VALUE;
    	maxerr = Long.MIN_VALUE;
    	sumerr = 0;
    	errcnt = 0;
	}
	
	// Reset event flags, so we can run the same sequence again
	
	public void resetEventFlags()
	{
		// Needs a list set by prepareWithEvents; dropTimingInfo sets it to null.
		for (TimedEvent te : timedEvents)
		{
			te.eventTriggered = false;
		}
	}
	
	// Called by state machine:
	// Check if value is valid as sync codeword:
	
	public boolean isSyncCodeword(long codeword)
	{
		return ( (codeword >= MIN_SYNC_CODEWORD) && (codeword <= MAX_SYNC_CODEWORD) );
	}
	
	// Called by state machine:
	// Calculate the expected sync time of the codeword (given defined values for codeword interval and 
	// time of first sync codeword)
	// Returns expected sync time in ms, or -1 is the codeword is not valid
	
	public long getCodewordSyncTime(long codeword)
	{
		long syncTime = INVALID_SYNC_TIME;
		
		// Codewords in range map to the end of their interval plus the offset, e.g. 0x7C00 gives
		// (0 + 1) * 20160 + 108 = 20268 ms and 0x7C01 gives 40428 ms.
		if (Machine.instance.isSyncCodeword(codeword))
		{
			// So we've received the codeword
			syncTime = (((codeword - MIN_SYNC_CODEWORD) + 1) * syncTimePeriod) + codewordOffset;
		}
	
		return syncTime;
	}
	
	// Process codeword received as a sync.
    // Codeword value and time it was received in absolute ms (from system time)
    // Will call on "getCodewordSyncTime" to translate to sync clock time
	
    public void syncWithCodeword(long codeword, long timestamp)
    {
    	long syncTime = Machine.instance.getCodewordSyncTime(codeword); 	
    	
    	Logger.debug(TAG, "Syncing with codeword " + codeword + " at timestamp " + timestamp +", sync time is " + syncTime);
    	
    	SyncAnchor anchor = new SyncAnchor(timestamp, syncTime);
		syncWithAnchor(anchor);
    }
	
    // Anchor-based sync maintained in external-facing interface to simplify pause-resume, loop-seek-caused sync resets etc
    // Otherwise sync with codeword is used internally
    // Presently this implementation does not do persistence of sync-points
    
    public void syncWithAnchor(SyncAnchor anchor)
    {
		// Anchors are read by the timing thread in currentSyncTime, so every access holds this
		// lock.
		synchronized(syncAnchors)
		{
			syncAnchors.add(anchor);
		}
		
		stopTimingThread = false;   // a thread told to stop goes on with the new sync
		
		// Only one timing thread runs; an existing one is interrupted so it works out its wait
		// again against the newest anchor.
		if (null == timingThread)
    	{
    		// Fire-up timing thread if not yet created
    		
    		timingThread = new Thread(this);
    		timingThread.start();
    	}
    	else
    	{
    		// Wake-up if we're resuming from sleep:
    		
    		timingThread.interrupt();
    	}
    }

    public void stopTiming()
    {
    	// Stop timing thread:
    	
    	stopTimingThread = true;
    	
    	if (null != timingThread) timingThread.interrupt();
    }
    
    // Reset existing sync points, pending ready for new ones
    
    public void dropTimingInfo()
    {
    	timedEvents = null;
    	
    	// XXX: not convinced by double-lock approach here, i.e. sync etc could stop the thread, then stop thread 
    	// here could kill it without event timing completing. Likewise on starting new timing thread.
    	
    	synchronized(syncAnchors)
		{
    		syncAnchors.clear();
		}
    }
    
    // Reset timing system
    
    public void resetEngine()
    {
    	// Stop first so the thread is told to end before its events and anchors are removed.
    	stopTiming();
    	dropTimingInfo();
    }

	// Timing thread
    
    public void run()
    {
    	Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
    	
    	while (!stopTimingThread)
    	{
	    	// Find next event to fire:
	    	
	    	TimedEvent nextEvent = getNextEvent();
	    	
	    	if (null == nextEvent)
	    	{
	    		// Done here...
	    		Logger.debug(TAG, "No more events, stopping timing thread");
	    		
	    		//Notify state machine we're done
	    		Machine.instance.onTimingSequenceEnded();
	    		
	    		stopTimingThread = true;
	    	}
	    	else
	    	{
		    	long syncTimeNow = currentSyncTime();
		    	// Events due within 5 ms, or already overdue but still picked by getNextEvent,
		    	// fire at once instead of waiting.
		    	if ( nextEvent.eventTime < syncTimeNow + EVENT_TRIGGER_TIME )
		    	{	    		
		    		// Event is too close to trigger accurately - fire it here and now (within reason)
		    		
		    		long timeNow = System.currentTimeMillis();
		    		Logger.debug(TAG, "Firing event " + nextEvent.eventData + "  immediately, at " + timeNow);
	    			triggerEvent(new EventTimed(nextEvent.eventData, timeNow));
		    		nextEvent.eventTriggered = true;
		    	}
		    	else
		    	{	    		
		    		// Delay before waking to trigger next event:
		    		// XXX: this isn't strictly accurate for events so far into the future that they need to be looped
		    		// each loop period will incur small additional latency - more accurate to schedule next events at
		    		// time/accuracy of loop length
		    		
		        	long eventDue = nextEvent.eventTime - syncTimeNow;
		    		Logger.debug(TAG, "Timing thread waiting for event at " + eventDue);

		    	 	// wait needs this thread's monitor. eventDue is at least EVENT_TRIGGER_TIME
		    	 	// here, so wait never gets 0, which would block until notified.
		    	 	synchronized(timingThread)
		    		{
		    			try
		    			{
							timingThread.wait(eventDue);
							
						} 
		    			catch (InterruptedException e)
						{
		    				// Doesn't matter if its to stop or to re-start because we'll just go right back into.
		    				// A stop then start before the loop wakes leaves the flag cleared, so it goes on.
		    				
		    				Logger.debug(TAG, "Timing thread interrupted, " + (stopTimingThread ? "stopping" : "re-scheduling"));		
		    				// Nothing fires on interrupt; the loop checks the stop flag and picks
		    				// the next event again with the latest anchor.
		    				continue;
						}
		    		}
		    	 		    	 	 
		    	 	// Reached after a timeout or an early wake, and the event fires either way.
		    	 	long timingError = currentSyncTime() - nextEvent.eventTime; // negative value means thread woke early
		    	 	Logger.debug(TAG, "Firing event " + nextEvent.eventData + " ***** "+timingError+" ms late *****");
		    		
		    		if(timingError < minerr) minerr = timingError;
		    		if(timingError > maxerr) maxerr = timingError;
		    		sumerr+=timingError;
		    		errcnt++;
		    		// errcnt was just incremented, so the average never divides by zero.
		    		Logger.debug(TAG, "ERROR STATS: min=" +minerr +" max="+maxerr +" avg="+sumerr/errcnt);    	 	
		    		
		    		triggerEvent(new EventTimed(nextEvent.eventData, System.currentTimeMillis()));
		    		nextEvent.eventTriggered = true;
		    	}
	    	}
	    }   
    	
    	// Clearing the reference lets the next syncWithAnchor start a new thread.
    	timingThread = null;
    }
	
    // Find the immediate next event
    
    private TimedEvent getNextEvent()
    {
    	TimedEvent nextEvent = null;
    	// Local copy, so the loop keeps a list even if dropTimingInfo nulls the field.
    	ArrayList<TimedEvent> events = timedEvents;   // may be dropped meanwhile
    	
    	if (null != events)
    	{
	    	long syncTimeNow = currentSyncTime();
	    	
	    	// TODO: move to threshold management model for robustness, e.g. what if first event arrives late...
	    	
	    	for (TimedEvent te : events )
	    	{
	    		// Takes the first untriggered event in list order, so the list must be ascending.
	    		// Events more than 500 ms in the past are skipped for good: at sync time 10000 an
	    		// event at 9500 is passed over, 9501 still fires.
	    		if ( (te.eventTriggered == false) && (te.eventTime > syncTimeNow - PAST_EVENT_TRIGGER_TIME) )
	    		{
	    			Logger.debug(TAG, "Next event is " + te.eventData + "  at " + te.eventTime);
	    			nextEvent = te;
	    			break;
	    		}
	    	}
    	}
    	
    	return nextEvent;
    }
    
    // Return current sync time in ms from last sync point:
    
    private long currentSyncTime()
    {
    	long syncTime = -1;
    	
    	synchronized(syncAnchors)
		{
	    	// With no anchor the result is -1.
	    	if (syncAnchors.size() > 0)
	    	{
	    		SyncAnchor sa = syncAnchors.get(syncAnchors.size()-1);
	    		Logger.debug(TAG, "Latest anchor has anchorTime:" + sa.anchorTime +" syncTime:"+sa.syncTime);
	    		Logger.debug(TAG, "System.currentTimeMillis()="+System.currentTimeMillis());
	    		
	    		// Sync time advances with wall-clock time from the latest anchor, e.g. syncTime
	    		// 20268 read 1500 ms after anchorTime gives 21768.
	    		syncTime = sa.syncTime + (System.currentTimeMillis() - sa.anchorTime);
	    		
	    		Logger.debug(TAG, "Current sync time is " + syncTime);
	    	}
		}   
    	
    	return syncTime;
    }
    
    // Send parsed timed event to the state machine.
    
    private void triggerEvent(EventEngineEvent event)
    {
    	Machine.instance.onTimedEvent(event);
    }
}
