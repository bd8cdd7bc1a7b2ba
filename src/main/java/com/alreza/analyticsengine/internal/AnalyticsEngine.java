/*
 * Wraps the shared DecoderPrivate instance behind a lazily created singleton. Configuration and
 * data calls (device id, GSM and GPS info, NTP, data preparation, neglected data) go straight to
 * the decoder. The handle methods and processEventParams send results to every registered listener
 * whose weak reference is still alive. Each of these broadcasts walks the listeners list inherited
 * from Engine while holding this instance's monitor. Lifecycle methods do nothing, and the running
 * and paused queries return fixed values.
 */
package com.alreza.analyticsengine.internal;

import com.alreza.DecoderPrivate;
import com.alreza.Engine;
import com.alreza.GPSInfo;
import com.alreza.GSMInfo;
import com.alreza.IEngineListener;
import com.alreza.IProcessorEventParams;
import com.alreza.IProcessorStatusParams;
import com.alreza.TokenEventParams;
import com.alreza.analyticsengine.IAnalyticsEngine;
import com.alreza.analyticsengine.IAnalyticsEngineListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AnalyticsEngine extends Engine implements IAnalyticsEngine {
    public static String name = "ANALYTICS";

    // Singleton instance
    static private AnalyticsEngine instance = null;

    private String tag = "AnalyticsEngine";

    private DecoderPrivate mDecoder = null;

    // Private constructor for singleton
    private AnalyticsEngine(){
        mDecoder = DecoderPrivate.getInstance();
        // The shared decoder starts with device id 0 until setDeviceId passes another value.
        mDecoder.setDeviceId(0);
    }

    // Singleton getter
    static public AnalyticsEngine getInstance(){
        // The first call builds the engine, which also resets the decoder's device id to 0; later
        // calls return that same object.
        if(instance == null){
            instance = new AnalyticsEngine();
        }
        return instance;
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
    public void setEngineParameters(JSONObject engineParameters) {
    }

    @Override
    public void setDeviceId(int id){
        mDecoder.setDeviceId(id);
    }

    @Override
    public void prepareData() {
        mDecoder.prepareData();
    }

    public void startUpdateNTPInfo(){
        mDecoder.handleNTPRequired();
    }


    @Override
    public void updateGSMInfo(GSMInfo gsmInfo){
        mDecoder.updateGSMInfo(gsmInfo);
    }

    @Override
    public void updateGPSInfo(GPSInfo gpsInfo){
        mDecoder.updateGPSInfo(gpsInfo);
    }

    public void neglectData(String engineId, IProcessorEventParams params) {
        mDecoder.neglectData(engineId, params);
    }

    public void handleLevelMeasured(short level){
        synchronized (this) {
            for(WeakReference<IEngineListener> reference : listeners){
                // Every registered listener must implement IAnalyticsEngineListener, or this cast
                // throws ClassCastException and ends the broadcast.
                IAnalyticsEngineListener listener = (IAnalyticsEngineListener) reference.get();
                // A reference whose listener has been garbage collected yields null; it is skipped
                // but left in the list.
                if(listener != null){
                    listener.onLevelMeasured(level);
                }
            }
        }
    }

    @Override
    public void processEventParams(String sender, IProcessorEventParams eventParams){
        // Token events are rebuilt from the decoder's current token id and its state as an int,
        // with the incoming params also passed to the constructor, so listeners see the token in
        // effect at dispatch time.
        if(eventParams instanceof TokenEventParams){
            // inject the current token information
            eventParams = new TokenEventParams(mDecoder.currentToken().tokenId, mDecoder.currentToken().tokenState.asInt(), (TokenEventParams) eventParams);
        }

        synchronized (this) {
            for (WeakReference<IEngineListener> reference : listeners) {
                IAnalyticsEngineListener listener = (IAnalyticsEngineListener)reference.get();
                if (listener != null) {
                    listener.onProcessorEvent(sender, eventParams);
                }
            }
        }
    }

    public void handleProcessorStatusChanged(String sender, IProcessorStatusParams decoderState) {
        synchronized (this) {
            for (WeakReference<IEngineListener> reference : listeners) {
                IAnalyticsEngineListener listener = (IAnalyticsEngineListener)reference.get();
                if (listener != null) {
                    listener.onProcessorStatusChanged(sender, decoderState);
                }
            }
        }
    }

    public void handleAudioSupport(int max_input_level){
        synchronized (this) {
            for(WeakReference<IEngineListener> reference : listeners){
                // Unlike the other broadcasts, this one also skips null entries in the list
                // itself.
                if(reference != null){
                    IAnalyticsEngineListener listener = (IAnalyticsEngineListener)reference.get();
                    if(listener != null){
                        listener.onAudioSupport(max_input_level);
                    }
                }
            }
        }
    }

    @Override
    public boolean allowsComplianceEngine(){
        // check if the current token allows a "COMPLIANCE" engine
        return mDecoder.currentToken().allowsEngine("COMPLIANCE");
    }

    @Override
    public boolean isRunning() {
        // Always true, because start and stop change no state.
        return true;
    }

    @Override
    public boolean isPaused() {
        // Always false, because pause has no effect.
        return false;
    }
}
