/*
 * Singleton state machine that moves codeword and timing callbacks onto Handlers and hands them to
 * the current State. Callers post through onCodewordReceived, onTimingSequenceEnded and
 * onTimedEvent. The Handlers run on the thread whose Looper was current when the enum was
 * initialised. From there they pass codewords to the current state, switch to StateSequenceEnded,
 * or forward events. changeState runs the old state's onExit and then the new state's onEntry.
 * Sync and preparation calls go straight to TimingEngine.instance.
 */
package com.alreza.eventengine.statemachine;

import android.os.Handler;
import android.os.Message;

import com.alreza.CodewordEventParams;
import com.alreza.eventengine.EventEngineEvent;
import com.alreza.eventengine.EventSequenceEnd;
import com.alreza.eventengine.EventTimed;
import com.alreza.eventengine.internal.EventEngine;
import com.alreza.eventengine.internal.EventSequence;
import com.alreza.eventengine.internal.SyncAnchor;
import com.alreza.eventengine.internal.TimingEngine;
import com.alreza.log.Logger;

public enum Machine
{

    instance;
    private static String TAG = "EventEngine StateMachine";
    private final int timingEngineSeqEndMsg = 1;
    private final int timingEngineEventMsg = 2;

    public State currentState = null;

    public EventEngine eventEngine;
    public long currentTrackId;
    public SyncAnchor reverseSyncAnchor = null;

    public long syncTimeoutMs = 0;
    /**
     * Class of the last event forwarded to eventEngine; it starts as EventSequenceEnd, so a
     * sequence end arriving before any other event is not forwarded.
     */
    private Class<? extends EventEngineEvent> lastStateEvent = EventSequenceEnd.class;


    private Machine() {
        eventEngine = EventEngine.getInstance();
        // Assigned directly rather than through changeState, so StateIdle's onEntry, and with it
        // stopTiming, does not run during construction.
        currentState = StateIdle.instance();
    }

    private Handler onCodewordReceivedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            CodewordEventParams codewordParams = (CodewordEventParams)msg.obj;
            Logger.debug(TAG, "Passing codeword to state " + currentState.getName());
            currentState.onCodewordReceived(codewordParams);
        }
    };

    private Handler timingEngineHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case timingEngineSeqEndMsg:
                    changeState(StateSequenceEnded.instance());
                    break;

                case timingEngineEventMsg:
                    onEventEngineEvent((EventEngineEvent)msg.obj);
                    break;
            }
        }
    };

    public void changeState(State state) {
        // Switching to the state already current does nothing, which ends the cycle where
        // StateIdle.onEntry calls stopTiming, which calls changeState back to idle.
        if (currentState != state) {
            Logger.debug(TAG, "Leaving state " + ((currentState == null)?"null":currentState.getName()));
            if (currentState != null)
                currentState.onExit();

            currentState = state;

            Logger.debug(TAG, "Entering state " + ((currentState == null)?"null":currentState.getName()));
            if (currentState != null)
                currentState.onEntry();
        }
    }

    public void onCodewordReceived(CodewordEventParams codewordParams) {
        // Only posts; the current state handles the codeword later on the Handler's thread, in
        // order with other messages sent to that Handler.
        onCodewordReceivedHandler.sendMessage(onCodewordReceivedHandler.obtainMessage(0, codewordParams));
    }

    public void onTimingSequenceEnded() {
        timingEngineHandler.sendMessage(timingEngineHandler.obtainMessage(timingEngineSeqEndMsg));
    }

    public void onTimedEvent(EventEngineEvent event) {
        timingEngineHandler.sendMessage(timingEngineHandler.obtainMessage(timingEngineEventMsg, event));
    }

    public boolean isSyncCodeword(long codeword) {
        return TimingEngine.instance.isSyncCodeword(codeword);
    }

    public void syncWithAnchor(SyncAnchor anchor) {
        TimingEngine.instance.syncWithAnchor(anchor);
    }

    public void syncWithCodeword(long codeword, long timestamp) {
        TimingEngine.instance.syncWithCodeword(codeword, timestamp);
    }

    public long getCodewordSyncTime(long codeword) {
        return TimingEngine.instance.getCodewordSyncTime(codeword);
    }

    public boolean codewordHasSequence(long codeword) {
        Logger.debug(TAG, "Checking whether codeword " + codeword + " has a sequence");
        Logger.debug(TAG, "Codeword " + codeword + " has " + (eventEngine.codewordHasEventSequence(codeword)?"a":"no") + " sequence");

        return eventEngine.codewordHasEventSequence(codeword);
    }

    public void prepareWithEventsForTrack(long codeword) {
        EventSequence eventSequence = eventEngine.eventSequence(codeword);
        TimingEngine.instance.prepareWithEvents(eventSequence.events);
        // The sequence gives the timeout in seconds and it is kept in milliseconds: 5 s gives 5000
        // ms.
        syncTimeoutMs = eventSequence.syncTimeoutSecs * 1000L;
    }

    public void resetEventFlags() {
        TimingEngine.instance.resetEventFlags();
    }

    public void stopSequenceIfRunning(long codeword) {
        // Stops only when the codeword is the current track and the engine reports running;
        // otherwise does nothing.
        if (currentTrackId == codeword && eventEngine.isRunning())
            stopTiming();
    }

    public void stopTiming() {
        TimingEngine.instance.resetEngine();
        changeState(StateIdle.instance());
    }

    public void pauseTiming() {
        // The state is notified before TimingEngine stops.
        currentState.onPause();
        TimingEngine.instance.stopTiming();
    }

    public void onEventEngineEvent(EventEngineEvent details) {
        if (details instanceof EventSequenceEnd) {
            // A sequence end pauses timing first and is then forwarded under the same type-change
            // rule as other events.
            pauseTiming();
        }

        // Timed events are always forwarded; other events only when the event type changes
        if(details instanceof EventTimed || lastStateEvent != details.getClass()){
            // Non-timed events of class A then another A forward only the first; a following B is
            // forwarded and becomes the class to compare against.
            lastStateEvent = details.getClass();
            eventEngine.onEventEngineEvent(details);
        }

    }

}
