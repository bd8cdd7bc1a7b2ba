/*
 * Idle state that waits for a codeword. It either records a short-lived reverse sync anchor or,
 * for a codeword with an event sequence, makes that codeword the current track and moves the
 * Machine to StateReady. Entering the state stops timing. A delayed Handler message clears the
 * anchor, and leaving the state cancels that pending clear.
 */
package com.alreza.eventengine.statemachine;

import android.os.Handler;
import android.os.Message;

import com.alreza.CodewordEventParams;
import com.alreza.eventengine.internal.SyncAnchor;
import com.alreza.log.Logger;

public class StateIdle extends State {
    private static String TAG = "EventEngineStateIdle";
    private static StateIdle instance = null;

    public static StateIdle instance() {
        if (instance == null) {
            instance = new StateIdle();
        }

        return instance;
    }

    public StateIdle() {
    }

    public void onEntry() {
        super.onEntry();

        // Resets TimingEngine; the nested changeState to idle does nothing because idle is already
        // current.
        Machine.instance.stopTiming();
    }

    public void onExit() {
        super.onExit();

        // Cancels a pending clear, so an anchor recorded while idle stays set after leaving.
        reverseSyncTimeoutHandler.removeMessages(0);
    }

    public void onCodewordReceived(CodewordEventParams codewordParams) {
        super.onCodewordReceived(codewordParams);

        // Sync codewords are checked first, so a codeword that is both a sync codeword and has a
        // sequence never starts one.
        if (Machine.instance.isSyncCodeword(codewordParams.mMsg)) {
            Machine.instance.reverseSyncAnchor = new SyncAnchor(codewordParams.getTimeStamp(), Machine.instance.getCodewordSyncTime(codewordParams.mMsg));
            // The anchor lives 10% longer than the codeword, using integer division: 2000 ms gives
            // 2200 ms, and 15 ms gives 16 ms.
            long reverseSyncAnchorTimeout = codewordParams.mCodewordDuration * 11L / 10L;
            Logger.debug(TAG, "Reverse sync anchor will be removed in " + reverseSyncAnchorTimeout + "ms");
            reverseSyncTimeoutHandler.removeMessages(0);   // an earlier anchor's timeout would remove this one
            reverseSyncTimeoutHandler.sendEmptyMessageDelayed(0, reverseSyncAnchorTimeout);
        }
        else if (Machine.instance.codewordHasSequence(codewordParams.mMsg)) {
            // Set before the change, so it is already in place when StateReady's onEntry runs.
            Machine.instance.currentTrackId = codewordParams.mMsg;
            Machine.instance.changeState(StateReady.instance());
        }
    }

    private Handler reverseSyncTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logger.debug(TAG, "Reverse synch anchor timed out, removing it");
            Machine.instance.reverseSyncAnchor = null;
        }
    };
}
