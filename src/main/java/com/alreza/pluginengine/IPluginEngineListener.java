package com.alreza.pluginengine;

import com.alreza.IEngineListener;
import com.alreza.IEventParamsObject;

import java.util.Map;

public interface IPluginEngineListener extends IEngineListener {

    /**
     * Data received
     * 
     * @param mParamsObjects received parameter objects by key
     */
    public void onDataReceived(Map<String, IEventParamsObject> mParamsObjects);

}
