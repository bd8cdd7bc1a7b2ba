/*
 * Emits a sequence-end event to the machine on entry, then waits for codewords as the paused state
 * does. A sync codeword resyncs into synchronised, and a new track with a sequence moves to ready.
 * A codeword without a sequence goes idle, while the current track id is ignored, so the ended
 * track does not restart. Stop returns to idle.
 */
package com.alreza.eventengine.statemachine;

import com.alreza.CodewordEventParams;
import com.alreza.eventengine.EventSequenceEnd;
import com.alreza.log.Logger;

public class StateSequenceEnded extends State {
    private static String TAG = "EventEngineStateSequenceEnded";
    private static StateSequenceEnded instance = null;

    /**
     * Created lazily on the first call and reused afterwards, so every transition here targets the
     * same object.
     */
    public static StateSequenceEnded instance()
    {
        if( instance == null )
            instance = new StateSequenceEnded();
        return instance;
    }

    @Override
    public void onEntry() {
        super.onEntry();

        Logger.debug(TAG, "onEntry()");

        Machine.instance.onEventEngineEvent(new EventSequenceEnd(null, System.currentTimeMillis()));
    }

    public void onCodewordReceived(CodewordEventParams codewordParams) {
        super.onCodewordReceived(codewordParams);

        long codeword = codewordParams.mMsg;
        if (Machine.instance.isSyncCodeword(codeword)) {
            Machine.instance.syncWithCodeword(codeword, codewordParams.getTimeStamp());
            Machine.instance.changeState(StateSynchronised.instance());
        }
        else if (codeword != Machine.instance.currentTrackId) {
            if (Machine.instance.codewordHasSequence(codeword)) {
                Machine.instance.currentTrackId = codeword;
                Machine.instance.changeState(StateReady.instance());
            }
            else {
                Machine.instance.changeState(StateIdle.instance());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        Machine.instance.changeState(StateIdle.instance());
    }
}
