/*
 * An event engine event for a desync, holding only a sequence id and timestamp.
 */
package com.alreza.eventengine;

public class EventDesync extends EventEngineEvent {
    public EventDesync(String eventSequenceId, long timestamp){
        super(eventSequenceId, timestamp);
    }
}
