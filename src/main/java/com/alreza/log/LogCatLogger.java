/*
 * Sends each log entry to Android logcat, choosing the Log call from the entry's level. One lazily
 * created shared instance is the default sink for the log package's Logger.
 */
package com.alreza.log;

import android.util.Log;

import com.alreza.LogParams;

public class LogCatLogger implements LoggerListener
{
	private static LogCatLogger sInstance = null;

	public static LogCatLogger getInstance()
	{
		if(sInstance==null)
		{
			sInstance = new LogCatLogger();
		}

		return sInstance;
	}

	@Override
	public void onLog(String tag, LogParams params)
	{
		// Only these five levels are handled, so an entry at any other level, such as VERBOSE, is
		// dropped without output.
		switch(params.mLevel)
		{
			case android.util.Log.ASSERT:
				Log.wtf(tag,params.mMessage);
				break;

			case android.util.Log.DEBUG:
				Log.d(tag,params.mMessage);
				break;

			case android.util.Log.ERROR:
				Log.e(tag,params.mMessage);
				break;

			case android.util.Log.INFO:
				Log.i(tag,params.mMessage);
				break;

			case android.util.Log.WARN:
				Log.w(tag,params.mMessage);
				break;
		}
	}
}
