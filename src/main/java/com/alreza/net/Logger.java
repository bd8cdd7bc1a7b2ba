/*
 * Static logcat helpers: debug output is written only while allowDebug is true, and errors are
 * always written.
 */
package com.alreza.net;

import android.util.Log;

public class Logger
{
	private static boolean allowDebug =true;
	
	public static void debug(String tag, String log) 
	{
		if(allowDebug) Log.d(tag, log);
	}
	
	public static void error(String tag, String log)
	{
		Log.e(tag, log);
	}
}
