/*
 * Contract for an analytics engine: it restates the IEngine lifecycle methods and adds calls that
 * feed device id, GSM and GPS info, NTP updates and neglected event data into the engine.
 */
package com.alreza.analyticsengine;

import com.alreza.GPSInfo;
import com.alreza.GSMInfo;
import com.alreza.IEngine;
import com.alreza.IProcessorEventParams;

public interface IAnalyticsEngine extends IEngine{

    void neglectData(String engineId, IProcessorEventParams params);

    void setDeviceId(int id);

    void prepareData();

    /**
     * Reports whether the current state permits a compliance engine to be used alongside this one.
     */
    boolean allowsComplianceEngine();

    void updateGSMInfo(GSMInfo gsmInfo);
    void updateGPSInfo(GPSInfo gpsInfo);

    void startUpdateNTPInfo();

    @Override
    void start();

    @Override
    void pause();

    @Override
    void stop();

    @Override
    boolean isRunning();

    @Override
    boolean isPaused();
}
