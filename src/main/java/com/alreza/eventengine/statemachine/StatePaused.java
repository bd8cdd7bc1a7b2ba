/*
 * Paused state, entered from the synchronised state's pause hook, that waits for the next codeword
 * to decide where to go. A sync codeword resyncs and jumps straight back to synchronised. A new
 * track codeword that has a sequence moves to ready, and one without a sequence goes idle. A
 * repeat of the current track id leaves it paused, and stop goes idle.
 */
package com.alreza.eventengine.statemachine;

import com.alreza.CodewordEventParams;
import com.alreza.log.Logger;

public class StatePaused extends State {
    private static String TAG = "EventEngineStatePaused";
    private static StatePaused instance = null;

    /**
     * Created lazily on the first call and reused afterwards, so every transition to the paused
     * state targets the same object.
     */
    public static StatePaused instance()
    {
        if( instance == null )
            instance = new StatePaused();
        return instance;
    }

    @Override
    public void onEntry() {
        super.onEntry();

        Logger.debug(TAG, "onEntry()");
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
