/*
 * Base class for the engines, plus a static factory that maps an engine interface to its
 * implementation and sets it up from a DecoderToken. The factory reads each implementation's
 * static name field and static getInstance method by reflection, asks the token whether that name
 * is allowed, and passes any matching engine parameters in. Instances keep weak references to
 * listeners and stop once the list becomes empty; the running and paused flags follow start, pause
 * and stop, and stopping always clears paused.
 */
package com.alreza;

import com.alreza.analyticsengine.IAnalyticsEngine;
import com.alreza.analyticsengine.internal.AnalyticsEngine;
import com.alreza.eventengine.IEventEngine;
import com.alreza.eventengine.internal.EventEngine;
import com.alreza.heartbeatengine.IHeartbeatEngine;
import com.alreza.heartbeatengine.internal.HeartbeatEngine;
import com.alreza.log.Logger;
import com.alreza.pluginengine.IPluginEngine;
import com.alreza.pluginengine.internal.PluginEngine;
import com.alreza.triggerengine.ITriggerEngine;
import com.alreza.triggerengine.internal.TriggerEngine;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Internal base class for all engines
 */
public class Engine implements IEngine {

    private static final String TAG = "Engine";

    /**
     * getName and getEngineOfType read 'name' with getDeclaredField, which finds only a field
     * declared on that exact class, so a subclass without its own 'name' makes getName fall back
     * to "ENGINE".
     */
    protected static String name = "ENGINE";
    /**
     * Built on the first factory call, mapping each public engine interface to its implementing
     * class.
     */
    private static HashMap<Class<? extends IEngine>, Class<? extends Engine>> engineMap = null;
    private static String tag = TAG;
    private Boolean isRunning = false;
    private Boolean isPaused = false;
    private Boolean _authorised = false;

    /**
     * Weak references let a listener be collected without unregistering; its entry then stays in
     * the list with a null referent.
     */
    protected ArrayList<WeakReference<IEngineListener>> listeners = new ArrayList<>();

    /**
     * Returns null for an unmapped interface or when getInstance fails. An engine the token
     * doesn't allow is still returned, only marked unauthorised, so callers must check
     * isAuthorised. authorise and the parameters are applied again on each call to whatever
     * getInstance returns.
     */
    public static Engine getEngineOfType(Class<? extends IEngine> engineType, DecoderToken token) {
        Logger.debug(tag, "getEngineOfType entry");
        Engine engine = null;
        String engineName = null;
        if (engineMap == null) {
            engineMap = new HashMap<>(2);
            engineMap.put(ITriggerEngine.class, TriggerEngine.class);
            engineMap.put(IEventEngine.class, EventEngine.class);
            engineMap.put(IHeartbeatEngine.class, HeartbeatEngine.class);
            engineMap.put(IAnalyticsEngine.class, AnalyticsEngine.class);
            engineMap.put(IPluginEngine.class, PluginEngine.class);
        }
        Class<? extends Engine> desiredEngine = engineMap.get(engineType);
        if(desiredEngine != null) {
            boolean isAuthorised = false;
            try {
                // If this lookup fails, engineName stays null and the engine below is still
                // created, marked unauthorised.
                engineName = (String)desiredEngine.getDeclaredField("name").get(null);
                isAuthorised = token.allowsEngine(engineName);
                if (! isAuthorised) {
                    Logger.wtf(tag, "Requested engine '" + engineName + "' is not authorised by the current token");
                }
            } catch (Exception e) {
                Logger.wtf(tag, "Failed to get engine name");
                Logger.exception(tag, e);
                isAuthorised = false;
            }
            try {
                Method getInstance = desiredEngine.getDeclaredMethod("getInstance", new Class[]{});
                engine = (Engine) getInstance.invoke(null, new Object[]{});
                JSONObject parameters = token.parametersForEngine(engineName);

                engine.authorise(isAuthorised);
                // Parameters reach the engine only when the token has an engine entry whose type
                // matches this name.
                if (parameters != null) {
                    engine.setEngineParameters(parameters);
                }
            } catch (Exception e) {
                Logger.wtf(tag, "Failed to instantiate engine" + (engineName != null ? " '" + engineName + "'" : ""));
                Logger.exception(tag, e);
            }
        }
        return engine;
    }

    @Override
    public String getName() {
        // Falls back to "ENGINE" and prints the stack trace when the runtime class declares no
        // static 'name'.
        String getName = "ENGINE";
        try {
            getName = (String) getClass().getDeclaredField("name").get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getName;
    }

    public boolean isAuthorised() {
        return _authorised;
    }

    public void authorise(boolean auth){
        _authorised = auth;
    }

    public void registerListener(IEngineListener listener){
        if (listener != null){
            synchronized(this) {
                listeners.add(new WeakReference<>(listener));
            }
        }
    }

    /**
     * Removes every entry for this listener, so one registered twice is fully removed. Cleared
     * weak references are not pruned and still count, so stop runs only when no entries at all
     * remain.
     */
    public void unregisterListener(IEngineListener listener){
        if (listener != null){
            synchronized(this){
                Iterator<WeakReference<IEngineListener>> iterator = listeners.iterator();
                while (iterator.hasNext()){
                    if (iterator.next().get() == listener){
                        iterator.remove();
                    }
                }

                if (listeners.isEmpty()){
                    this.stop();
                }
            }
        }
    }

    /**
     * stop runs after the lock is released.
     */
    public void unregisterAllListeners(){
        synchronized(this){
            listeners.clear();
        }

        this.stop();
    }

    public void setEngineParameters(JSONObject params) {
        // Sub-classes may want to process the supplied parameters, but the base class
        // does not so this function does nothing by default.
    }

    public void processEventParams(String source, IProcessorEventParams params) {
        // Sub-classes that want to handle events can override this method.
        // The base class does nothing.
    }

    /**
     * Does nothing if already running, so a paused engine stays paused; calling pause then start
     * does not resume it, only stop then start does.
     */
    @Override
    public void start() {
        if (!this.isRunning()) {
            this.setRunning(true);
            this.setPaused(false);
        }
    }

    @Override
    public void pause() {
        // Sets paused only while running; on a stopped engine it writes false.
        this.setPaused(isRunning());
    }

    @Override
    public void stop() {
        this.setRunning(false);
        this.setPaused(false);
    }

    @Override
    public boolean isRunning() {
        synchronized (isRunning) {
            return isRunning;
        }
    }

    @Override
    public boolean isPaused() {
        synchronized (isPaused) {
            return isPaused;
        }
    }

    /**
     * Setting running to false also clears paused, so a stopped engine never reports paused.
     */
    private void setRunning(boolean running) {
        synchronized (isRunning) {
            isRunning = running;
            if (!isRunning) {
                this.setPaused(false);
            }
        }
    }

    private void setPaused(boolean paused) {
        synchronized (isPaused) {
            isPaused = paused;
        }
    }
}
