/*
 * Sends log entries from Java callers and from com.alreza.Logger to one replaceable
 * LoggerListener, which starts as the logcat sink. The static helpers wrap a tag and message in a
 * LogParams with an Android Log level and pass it through the shared instance. Entries from
 * com.alreza.Logger arrive through the LogParamsNative overload and are converted before they
 * reach the same listener.
 */
package com.alreza.log;

import com.alreza.ILogListener;
import com.alreza.LogParams;
import com.alreza.LogParamsNative;

public class Logger extends ILogListener
{
	private LoggerListener loggerlistener;

	private static Logger sInstance;

	public static Logger getInstance()
	{
		if(sInstance==null)
		{
			sInstance = new Logger();
		}

		return sInstance;
	}

	/**
	 * Registration happens here, so it happens once, on the first getInstance call.
	 */
	private Logger()
	{
		//default log cat logger
		loggerlistener = LogCatLogger.getInstance();

		//register this with the real logger
		com.alreza.Logger.getInstance().registerLogListener(this);
	}

	@Override
	protected void finalize()
	{
		try
		{
			com.alreza.Logger.getInstance().unRegisterLogListener(this);
		}
		finally
		{
			// The finally block makes super.finalize run even if unregistering throws.
			super.finalize();
		}
	}

	public void setLoggerListener(LoggerListener loggerlistener)
	{
		synchronized(this)
		{
			this.loggerlistener = loggerlistener;
		}
	}

	public void unSetLoggerListener(LoggerListener loggerlistener)
	{
		synchronized(this)
		{
			// The argument is ignored, so any call restores the logcat sink, whatever listener is
			// current.
			this.loggerlistener = LogCatLogger.getInstance();
		}
	}

	//same as Log.d
	public static void debug(String tag, String msg)
	{
		Logger.getInstance().onLog(tag,new LogParams(android.util.Log.DEBUG,msg));
	}

	public static void info(String tag, String msg)
	{
		Logger.getInstance().onLog(tag,new LogParams(android.util.Log.INFO,msg));
	}

	public static void warn(String tag, String msg)
	{
		Logger.getInstance().onLog(tag, new LogParams(android.util.Log.WARN, msg));
	}

	public static void error(String tag, String msg)
	{
		Logger.getInstance().onLog(tag,new LogParams(android.util.Log.ERROR,msg));
	}

	public static void wtf(String tag, String msg)
	{
		Logger.getInstance().onLog(tag, new LogParams(android.util.Log.ASSERT, msg));
	}

	public static void exception(String tag, Exception e)
	{
		// The text is the first non-null of the localized message, the message, toString and a
		// fixed fallback. Each stack frame is then appended on its own line, and the whole is
		// logged at ERROR.
		String msg = e.getLocalizedMessage();
		if (msg == null)
		{
			msg = e.getMessage();
		}
		if (msg == null)
		{
			msg = e.toString();
		}
		if (msg == null)
		{
			msg = "Unknown exception";
		}
		msg += "\n";

		for(StackTraceElement element : e.getStackTrace())
		{
			msg += element.toString() + "\n";
		}
		Logger.getInstance().onLog(tag, new LogParams(android.util.Log.ERROR, msg));
	}

	public void onLog(String tag, LogParams params)
	{
		loggerlistener.onLog(tag,params);
	}

	//from native!
	@Override
	public void onLog(String tag, LogParamsNative params)
	{
		// The native parameters are copied into a Java LogParams, because the listener accepts
		// only that type.
		LogParams lparams = new LogParams(params);

		loggerlistener.onLog(tag,lparams);
	}
}
