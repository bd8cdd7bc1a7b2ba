/*
 * Singleton engine that turns positive codeword events into Codeword objects for its registered
 * listeners. processEventParams accepts only CodewordEventParams, drops messages that are not
 * above zero and wraps each remaining message with the event's timestamp. Start, pause and stop
 * have empty bodies, so the engine reports running and not paused at all times.
 */
package com.alreza.triggerengine.internal;

import com.alreza.CodewordEventParams;
import com.alreza.Engine;
import com.alreza.IEngineListener;
import com.alreza.IProcessorEventParams;
import com.alreza.triggerengine.Codeword;
import com.alreza.triggerengine.ITriggerEngine;
import com.alreza.triggerengine.ITriggerEngineListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Engine that passes received codewords on to its listeners
 * 
 */

public class TriggerEngine extends Engine implements ITriggerEngine {

    public static String name = "TRIGGER";

    private static TriggerEngine instance = null;

    /**
     * Return the singleton instance of TriggerEngine
     * 
     * @return Instance
     */
    public static TriggerEngine getInstance() {
        // The first call creates the instance, and later calls return that same object.
        if (instance == null) {
            instance = new TriggerEngine();
        }
        return instance;
    }

    @Override
    public void setEngineParameters(JSONObject parameters) {

    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public boolean isPaused() {
        return false;

    }

    @Override
    public void processEventParams(String sender,
            IProcessorEventParams event_params) {
        if (event_params instanceof CodewordEventParams) {
            CodewordEventParams ce = (CodewordEventParams) event_params;

            // Zero and negative messages are dropped: an mMsg of 0 reaches no listener, while an
            // mMsg of 5 is delivered.
            if (ce.mMsg > 0) {
                // The listener walk runs while holding this engine's monitor.
                synchronized (this) {
                    for (WeakReference<IEngineListener> ref : listeners) {
                        // Every registered listener must implement ITriggerEngineListener or this
                        // cast throws ClassCastException; a cleared weak reference yields null and
                        // is skipped.
                        ITriggerEngineListener listener = (ITriggerEngineListener)ref.get();
                        if (listener != null) {
                            // Each listener receives its own Codeword built from the same message
                            // and timestamp.
                            listener.onCodewordReceived(new Codeword(ce.mMsg, ce.getTimeStamp()));
                        }
                    }
                }
            }
        }
    }
}
