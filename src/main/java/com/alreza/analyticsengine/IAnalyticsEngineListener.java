/*
 * Callbacks an analytics engine sends to its listeners: a measured level, processor status
 * changes, audio support, and processor events tagged with the sender's id.
 */
package com.alreza.analyticsengine;

import com.alreza.IEngineListener;
import com.alreza.IProcessorEventParams;
import com.alreza.IProcessorStatusParams;

public interface IAnalyticsEngineListener extends IEngineListener {
    void onLevelMeasured(short level);
    void onProcessorStatusChanged(String engineId, IProcessorStatusParams decoderState);
    void onAudioSupport(int max_input_level);
    void onProcessorEvent(String engineId, IProcessorEventParams params);
}
