/*
 * Receives each log entry with its tag, as the logcat sink and Logger's replaceable listener do.
 */
package com.alreza.log;

import com.alreza.LogParams;

public interface LoggerListener
{
	void onLog(String tag, LogParams params);
}
