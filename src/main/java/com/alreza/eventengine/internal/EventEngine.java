package com.alreza.eventengine.internal;

import android.util.Xml;

import com.alreza.CodewordEventParams;
import com.alreza.Engine;
import com.alreza.IEngineListener;
import com.alreza.IProcessorEventParams;
import com.alreza.eventengine.EventEngineEvent;
import com.alreza.eventengine.EventEngineResponse;
import com.alreza.eventengine.IEventEngine;
import com.alreza.eventengine.IEventEngineListener;
import com.alreza.eventengine.ResponseJsonParseFail;
import com.alreza.eventengine.ResponseOK;
import com.alreza.eventengine.ResponseXmlParseFail;
import com.alreza.eventengine.statemachine.Machine;
import com.alreza.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

public class EventEngine extends Engine implements IEventEngine
{
   	private static String TAG = "EventEngine";
   	public static String name = "EVENT";
   	
	private static EventEngine instance = null;
	private static Machine stateMachine = null;
	
	// Current event sequence for tracks indexed by codeword:
	private HashMap <Long, EventSequence> sequences = null;

    // Accessor to the singleton - will also instantiate
	
    public static EventEngine getInstance()
    {
        if(instance == null)
        {
            instance = new EventEngine();
            
            // TODO: should this live in here?
            stateMachine = Machine.instance;
        }
        return instance;
    }
    
    // Engine override - setup engine defaults here if necessary
    
    public void setEngineParameters(JSONObject engineParameters)
    {
        if(sequences == null)
    	{
    		sequences = new HashMap<Long, EventSequence>();
    	}
    }
    
    // Called each time a track/programme ID changes:
    //
    // Sequences is a string that, if it starts with '{', will be parsed as JSON, or if if starts with '<', as XML
    // TODO: re-work so we can accept array of codewords...
    
    public EventEngineResponse registerEventSequence(long trackId, String events, int syncTimeoutSecs)
    {
    	Logger.debug(TAG, "Preparing event engine for track id " + trackId);
    	EventEngineResponse result = null;
    	
    	ArrayList<TimedEvent> timedEvents = new ArrayList<TimedEvent>();
    	
    	if (events.startsWith("<"))
    	{
    		try
    		{
                Xml.parse(events, new XmlEventHandler(timedEvents));
                
                if (timedEvents.size() > 0)
                {
                	result = new ResponseOK(null);
                }
                else
                {
                	result = new ResponseXmlParseFail("No events found in XML");
                }
    		}
            catch (SAXException se)
            {
                se.printStackTrace();
                result = new ResponseXmlParseFail("Failed to parse events XML: " + se.getMessage());
            }
    	}
    	else if (events.startsWith("{"))
    	{
    		try
    		{
    			JSONObject topLevel = new JSONObject(events);
    			JSONArray eventsArray = topLevel.getJSONArray("events");
    			for (int i = 0; i<eventsArray.length(); i++)
    			{
    				JSONObject eventObj = eventsArray.getJSONObject(i);
    				String eventId = eventObj.getString("id");
    				double eventTime = eventObj.getDouble("time");
    				
    				TimedEvent newEvent = new TimedEvent(eventId, eventTime);
    				timedEvents.add(newEvent);
    			}
    			
    			// Parsed OK, so the sequence gets registered:
    			result = new ResponseOK(null);
    		}
    		catch (JSONException je)
    		{
    			je.printStackTrace();
                result = new ResponseJsonParseFail("Failed to parse events JSON: " + je.getMessage());
    		}	
    	}
    	
    	if (null != result)
    	{
    		if (result instanceof ResponseOK)
    		{
	        	// Sort in ascending time order:
	        	
	        	Collections.sort(timedEvents);
	        	
	        	sequences.put(trackId, new EventSequence(timedEvents, syncTimeoutSecs));
    		}
    	}
		
		return result;
    }
    
    public void forgetEventSequence(long trackId)
    {
    	stateMachine.stopSequenceIfRunning(trackId);
    	
       	sequences.remove(trackId);
    }
    
    // Return true if given codeword is a registered track/programme ID
    // i.e. if a list of events has been registered corresponding to it
    
    public boolean codewordHasEventSequence(long codeword)
    {
    	return sequences.containsKey(codeword);
    }
    
    // Return reference to event sequence by track/programme ID
    
    public EventSequence eventSequence(long codeword)
    {
    	return sequences.get(codeword);
    }
    
    @Override
    public void pause()
    {
    	super.pause();
    	
    	// All we need to do is pause internal timing, as codewords still arrive during pause:
    	
    	stateMachine.pauseTiming();
    }

    @Override
    public void stop()
    {
    	super.stop();
    	
    	// Stop timing thread:
    	stateMachine.stopTiming();
    }
    
    @Override
    public void processEventParams(String sender, IProcessorEventParams eventParams)
    {
        // Interested in codeword events for sync
        
        if(eventParams instanceof CodewordEventParams)
        {
            CodewordEventParams codewordParams = (CodewordEventParams)eventParams;
            
            if(codewordParams.mMsg > 0)
            {
            	Logger.debug(TAG, "Received codeword: " + codewordParams.mMsg + " at " + codewordParams.getTimeStamp() + " ms ("+codewordParams.mCodewordDuration + "+" + codewordParams.mOffset+")");
            	TimingEngine.instance.setSyncTimePeriod(codewordParams.mCodewordDuration * 2);
            	TimingEngine.instance.setCodewordOffset(codewordParams.mOffset);
            	stateMachine.onCodewordReceived(codewordParams);
            }
        }   	
    }
    
    public void onEventEngineEvent(EventEngineEvent details)
    {
    	synchronized ( this )
        {
    		// Broadcast:
    		
            for (WeakReference< IEngineListener > weakRef : listeners)
            {
            	IEventEngineListener listener = (IEventEngineListener)weakRef.get();
            	if (null != listener) listener.onEventEngineEvent(details);
            }
        }
    }
    
}
