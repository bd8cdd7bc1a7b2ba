/*
 * SAX callback that turns each element named "event" (any letter case) into a TimedEvent and
 * appends it to the caller's list. Entries with bad values are logged and skipped, so parsing goes
 * on.
 */
package com.alreza.eventengine.internal;

import com.alreza.log.Logger;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlEventHandler extends DefaultHandler
{
    private static String TAG = "XmlEventHandler";
	
    private ArrayList<TimedEvent> events;
    
    private final String XML_EVENT = "event";
    private final String XML_ID = "id";
    private final String XML_TIME = "time";
    
    // Construct with timed event contatiner:
    
    public XmlEventHandler(ArrayList<TimedEvent> eventList)
    {
        events = eventList;
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
    {
    	if (localName.equalsIgnoreCase(XML_EVENT))
    	{
    		TimedEvent te = new TimedEvent();
    		te.eventData = atts.getValue(XML_ID);
    		
    		String eventTimeString = atts.getValue(XML_TIME); 
    		
    		try
    		{
    			// Seconds become whole milliseconds: "1.5" gives 1500. A missing time attribute
    			// passes null, and parseDouble throws; the catch below handles it.
    			te.eventTime = (long)(Double.parseDouble(eventTimeString) * 1000); // convert to ms
    			
    			// Times that truncate to 0 ms or less are dropped, for example "0.0004".
    			if (te.eventData != null && te.eventData.length() > 0 && te.eventTime > 0 )
    			{
    				events.add(te);
    			}
    			else
    			{
    				Logger.wtf(TAG, "Invalid id or time in timed event XML: " + atts);    				
    			}
    		}
    		catch(Exception e)
    		{
    			Logger.wtf(TAG, "Invalid id or time in timed event XML: " + atts);
    		}
    	} 
    }
  
}
