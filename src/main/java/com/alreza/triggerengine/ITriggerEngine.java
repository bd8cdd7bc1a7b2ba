package com.alreza.triggerengine;

import com.alreza.IEngine;

public interface ITriggerEngine extends IEngine {

    /** Returns TRUE if operating else FALSE. */
    public boolean isRunning();

    /** Returns TRUE if paused else FALSE. */
    public boolean isPaused();

    /** Start operation */
    public void start();

    /** Pause operation */
    public void pause();

    /** Stop operation */
    public void stop();
}
