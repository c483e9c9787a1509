package com.torbenia.wwdz.util;

import android.util.Log;

/**
 * App-wide one-argument logging under a single tag. Debug and info lines are written only in a
 * debuggable build; warnings are always written.
 */
public class LogConfig {

    public static final String TAG = "wwdz";

    private LogConfig() {
    }

    public static void logDebug(String msg) {
        if (DebugUtil.isDebuggable()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logInfo(String msg) {
        if (DebugUtil.isDebuggable()) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        logInfo(msg);
    }

    public static void logWarn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
