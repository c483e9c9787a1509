package com.lib_utils;

import android.util.Log;

import com.torbenia.wwdz.util.DebugUtil;

/**
 * One-argument logging for the older screens, under a single tag. Debug and info lines are written
 * only in a debuggable build; errors are always written.
 */
public class LogUtil {

    public static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void debug(String msg) {
        if (DebugUtil.isDebuggable()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void print(String msg) {
        debug(msg);
    }

    public static void info(String msg) {
        if (DebugUtil.isDebuggable()) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        error(msg);
    }
}
