/*
 * Singleton engine that forwards dictionary events to its registered listeners and ignores every
 * other event type. processEventParams is the only working path: it unpacks a
 * DictionaryEventParams and hands its mParamsObjects to each live listener. The lifecycle methods
 * have empty bodies, so isRunning reports true and isPaused false whatever was called before.
 */
package com.alreza.pluginengine.internal;

import com.alreza.DictionaryEventParams;
import com.alreza.Engine;
import com.alreza.IEngineListener;
import com.alreza.IProcessorEventParams;
import com.alreza.pluginengine.IPluginEngine;
import com.alreza.pluginengine.IPluginEngineListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class PluginEngine extends Engine implements IPluginEngine {

    public static String name = "PLUGIN";

    private static PluginEngine instance = null;

    public static PluginEngine getInstance() {
        // The first call creates the instance, and later calls return that same object.
        if (instance == null) {
            instance = new PluginEngine();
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
        // Events of any other type fall through with no effect.
        if (event_params instanceof DictionaryEventParams) {
            DictionaryEventParams de = (DictionaryEventParams) event_params;

            // The listener walk runs while holding this engine's monitor.
            synchronized (this) {
                for (WeakReference<IEngineListener> ref : listeners) {
                    // Every registered listener must implement IPluginEngineListener or this cast
                    // throws ClassCastException; a weak reference whose listener was collected
                    // yields null and is skipped.
                    IPluginEngineListener listener = (IPluginEngineListener)ref.get();
                    if (listener != null) {
                        listener.onDataReceived(de.mParamsObjects);
                    }
                }
            }
        }
    }
}
