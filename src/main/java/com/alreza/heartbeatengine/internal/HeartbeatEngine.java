/*
 * Supplies one shared HeartbeatEngine, an Engine subclass reached through IHeartbeatEngine under
 * the name HEARTBEAT.
 */
package com.alreza.heartbeatengine.internal;

import com.alreza.Engine;
import com.alreza.heartbeatengine.IHeartbeatEngine;

public class HeartbeatEngine extends Engine implements IHeartbeatEngine {

    public static String name = "HEARTBEAT";

    private static HeartbeatEngine instance = null;

    /**
     * Builds the instance on the first call and returns that same object on each later call.
     */
    public static HeartbeatEngine getInstance() {
        if (instance == null) {
            instance = new HeartbeatEngine();
        }
        return instance;
    }
}
