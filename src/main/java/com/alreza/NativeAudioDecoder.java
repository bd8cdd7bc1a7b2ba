/*
 * Converts a Java map of configuration parameters into a native ConfigurationMap for the decoder,
 * dropping any value that makeNative cannot convert.
 */
package com.alreza;

import java.util.Map;

class NativeAudioDecoder {

    protected static ConfigurationMap convertMap(Map<String, IConfigurationParameter> managedMap)
    {
        ConfigurationMap nativeMap = new ConfigurationMap();
        for (Map.Entry<String, IConfigurationParameter> pair : managedMap.entrySet()) {
            NativeSWIGIConfigurationParameter nativeParam = NativeConfigurationParameter.makeNative(pair.getValue());
            // A key whose value converts to null is left out of the result rather than stored as
            // null. A null managedMap throws before any entry is read.
            if (nativeParam != null)
                nativeMap.set(pair.getKey(), nativeParam);
        }

        return nativeMap;
    }


}
