/*
 * Holds a log entry as an Android log priority plus message, built directly or converted from a
 * native object whose level enum maps to the matching android.util.Log constant.
 */
package com.alreza;

import android.util.Log;

public class LogParams  {
    public int mLevel;
    public String mMessage;

    public LogParams(int level, String message) {
        mLevel = level;
        mMessage = message;
    }

    public LogParams(LogParamsNative rhs) {
        mMessage = rhs.getMMessage();

        // An unmatched level leaves mLevel at 0.
        if (rhs.getMLevel() == LogLevelNative.Debug)
            mLevel = Log.DEBUG;
        else if (rhs.getMLevel() == LogLevelNative.Info)
            mLevel = Log.INFO;
        else if (rhs.getMLevel() == LogLevelNative.Warning)
            mLevel = Log.WARN;
        else if (rhs.getMLevel() == LogLevelNative.Error)
            mLevel = Log.ERROR;
        else if (rhs.getMLevel() == LogLevelNative.Assert)
            mLevel = Log.ASSERT;
    }
}
