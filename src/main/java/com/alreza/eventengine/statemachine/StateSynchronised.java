/*
 * Synchronised state that keeps the engine locked to the current track while its codewords keep
 * arriving, guarded by a restartable timeout. Entry emits a sync event, resets the machine's event
 * flags and starts the timer. Each sync codeword or repeat of the current track id restarts the
 * timer, and on expiry a desync event is emitted and the machine goes idle. A different codeword
 * emits an interrupted event and leads to ready or idle, pause leads to paused, and exit cancels
 * any pending timeout.
 */
package com.alreza.eventengine.statemachine;

import android.os.Handler;
import android.os.Message;

import com.alreza.CodewordEventParams;
import com.alreza.eventengine.EventDesync;
import com.alreza.eventengine.EventInterrupted;
import com.alreza.eventengine.EventSync;
import com.alreza.log.Logger;

public class StateSynchronised extends State {

    private static String TAG = "EventEngineStateSynchronised";
    private static StateSynchronised instance = null;

    public static StateSynchronised instance() {
        if (instance == null) {
            instance = new StateSynchronised();
        }

        return instance;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this instance, so the
     * timeout runs on that thread; any message it handles counts as a timeout.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Machine.instance.onEventEngineEvent(new EventDesync(null, System.currentTimeMillis()));
            Machine.instance.changeState(StateIdle.instance());
        }
    };

    public StateSynchronised() {
    }

    @Override
    public void onEntry() {
        super.onEntry();
        Logger.debug(TAG, "onEntry()");
        Machine.instance.onEventEngineEvent(new EventSync(null, System.currentTimeMillis()));

        Machine.instance.resetEventFlags();
        resetMissedCodewordsTimer();
    }

    @Override
    public void onExit() {
        // Cancelling here stops a timeout scheduled during synchronisation from firing after the
        // machine has left this state.
        timeoutHandler.removeMessages(0);
    }

    @Override
    public void onCodewordReceived(CodewordEventParams codewordParams) {
        super.onCodewordReceived(codewordParams);

        long codeword = codewordParams.mMsg;
        if (Machine.instance.isSyncCodeword(codeword)) {
            Machine.instance.syncWithCodeword(codeword, codewordParams.getTimeStamp());
            resetMissedCodewordsTimer();
        } else if (codeword == Machine.instance.currentTrackId) {
            resetMissedCodewordsTimer();
        } else {
            // Different codeword - new track or error
            Machine.instance.onEventEngineEvent(new EventInterrupted(null, System.currentTimeMillis()));
            if (Machine.instance.codewordHasSequence(codeword)) {
                Machine.instance.currentTrackId = codeword;
                Machine.instance.changeState(StateReady.instance());
            } else {
                Machine.instance.changeState(StateIdle.instance());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        Machine.instance.changeState(StateIdle.instance());
    }

    @Override
    public void onPause() {
        super.onPause();

        Machine.instance.changeState(StatePaused.instance());
    }

    /**
     * Replaces any pending timeout; a syncTimeoutMs of zero or less disables it, while for example
     * 3000 starts a fresh three-second countdown on each call.
     */
    private void resetMissedCodewordsTimer() {
        timeoutHandler.removeMessages(0);
        if (Machine.instance.syncTimeoutMs > 0) {
            Logger.debug(TAG, "Resetting missed codewords timer to " + Machine.instance.syncTimeoutMs + " ms");
            timeoutHandler.sendEmptyMessageDelayed(0, Machine.instance.syncTimeoutMs);
        }
    }
}
