/*
 * Ready state for a track whose codeword has a sequence. On entry it announces the track, prepares
 * that track's events and, if a reverse sync anchor is stored, syncs to it and moves straight to
 * synchronised. The anchor is cleared on exit so it does not carry into a later entry unless it is
 * set again. Codewords are handled as in the paused state, except that a new track with a sequence
 * re-runs exit and entry in place.
 */
package com.alreza.eventengine.statemachine;

import com.alreza.CodewordEventParams;
import com.alreza.eventengine.EventTrack;

public class StateReady extends State {
    private static StateReady instance = null;

    public static StateReady instance() {
        if( instance == null )
            instance = new StateReady();
        return instance;
    }

    public void onEntry() {
        super.onEntry();

        Machine.instance.onEventEngineEvent(new EventTrack(Long.toString(Machine.instance.currentTrackId), System.currentTimeMillis()));

        Machine.instance.prepareWithEventsForTrack(Machine.instance.currentTrackId);

        // Check for a previous reverse sync anchor
        if (Machine.instance.reverseSyncAnchor != null) {
            Machine.instance.syncWithAnchor(Machine.instance.reverseSyncAnchor);
            Machine.instance.changeState(StateSynchronised.instance());
        }
    }

    public void onExit() {
        super.onExit();

        Machine.instance.reverseSyncAnchor = null;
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
                // Exit runs first so the anchor is cleared, and the re-entry prepares the new
                // track without syncing to an anchor stored for the old one.
                onExit();
                onEntry();
            }
            else {
                Machine.instance.changeState(StateIdle.instance());
            }
        }
    }

    public void onStop() {
        super.onStop();

        Machine.instance.changeState(StateIdle.instance());
    }
}
