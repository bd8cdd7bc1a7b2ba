package com.alreza.triggerengine;

import com.alreza.IEngineListener;

/**
 * TriggerEngine Listener Interface
 */
public interface ITriggerEngineListener extends IEngineListener {

    /**
     * Codeword received
     * 
     * @param cw Codeword received
     */

    public void onCodewordReceived(Codeword cw);

}
