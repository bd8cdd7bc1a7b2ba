/*
 * Pairs a list of timed events with a sync timeout in seconds, both set by the constructor.
 */
package com.alreza.eventengine.internal;

import java.util.ArrayList;

//Internal storage of current timed event sequence

public class EventSequence
{
    public ArrayList<TimedEvent> events = null;
    public int syncTimeoutSecs = 0;

    public EventSequence(ArrayList<TimedEvent> events, int syncTimeoutSecs)
    {
        // Stores the caller's list itself, not a copy.
        this.events = events;
        this.syncTimeoutSecs = syncTimeoutSecs;
    }
}
