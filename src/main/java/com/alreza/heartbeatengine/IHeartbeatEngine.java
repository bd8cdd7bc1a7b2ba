/*
 * Marker interface giving the heartbeat engine the IEngine type, with no members.
 */
package com.alreza.heartbeatengine;

import com.alreza.IEngine;

public interface IHeartbeatEngine extends IEngine {
}
