/*
 * Sends debug and error messages to the Android log under one tag; debug messages are dropped when
 * the flag is false.
 */
package com.alreza.eventengine.internal;

import android.util.Log;

public class Logger
{
    private static final String TAG = "EventEngine";
    private static boolean allowDebug = true;
    
    public static void debug(String msg)
    {
        if (allowDebug)
        {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg)
    {
        Log.e(TAG, msg);
    }
}
