/*
 * Java-side event parameters holding an ordered map of named values, built either from a ready map
 * or by copying every entry out of a native dictionary with a matching timestamp.
 */
package com.alreza;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

public class DictionaryEventParams extends ProcessorEventParams
{
    /**
     * LinkedHashMap keeps keys in insertion order; a repeated key replaces the earlier value but
     * keeps its first position.
     */
    public LinkedHashMap<String, IEventParamsObject> mParamsObjects;

    public DictionaryEventParams(LinkedHashMap<String, IEventParamsObject> paramsObjects, long timeStamp)
    {
        super(timeStamp);
        mParamsObjects = paramsObjects;
    }

    @Override
    public String GetParamsDescription()
    {
        return "DictionaryEventParams";
    }

    public DictionaryEventParams(DictionaryEventParamsNative nativeParams, long timeOffset)
    {
        // The native timestamp is in nanoseconds and becomes milliseconds before timeOffset is
        // added, so the offset must be in milliseconds: 5000000 ns plus an offset of 100 gives
        // 105.
        super(TimeUnit.NANOSECONDS.toMillis(nativeParams.getMTimeStamp()) + timeOffset);

        mParamsObjects = new LinkedHashMap<>();

        // Begin resets the native cursor; each pass reads the key and value at the cursor before
        // NextParamsObject advances it, until NotEnd is false.
        nativeParams.Begin();
        while(nativeParams.NotEnd())
        {
            String key = nativeParams.GetCurrentKey();

            NativeSWIGIEventParamsObject iEventParamsNative = nativeParams.GetCurrentValue();
            IEventParamsObject iEventParams = NativeEventParamsObject.fromNative(iEventParamsNative);

            mParamsObjects.put(key, iEventParams);
            nativeParams.NextParamsObject();
        }
    }

}
