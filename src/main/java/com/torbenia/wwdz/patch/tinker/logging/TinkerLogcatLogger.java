package com.torbenia.wwdz.patch.tinker.logging;

import android.util.Log;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Routes TinkerLog output to logcat. A call whose level is below the static threshold is dropped.
 */
public class TinkerLogcatLogger implements TinkerLog.TinkerLogImp {

    // Tinker log levels: 0 verbose, 1 debug, 2 info, 3 warning, 4 error
    private static int level;

    /**
     * level is never assigned here, so it stays 0 and every level passes.
     */
    @Override
    public void v(String tag, String msg, Object... objects) {
        if (level > 0) {
            return;
        }
        String str = msg;
        if (objects != null) {
            // Empty varargs still go through String.format, so a literal '%' in msg must be
            // written as '%%'.
            str = String.format(msg, objects);
        }
        Log.v(tag, str);
    }

    @Override
    public void i(String tag, String msg, Object... objects) {
        if (level > 2) {
            return;
        }
        String str = msg;
        if (objects != null) {
            str = String.format(msg, objects);
        }
        Log.i(tag, str);
    }

    @Override
    public void d(String tag, String msg, Object... objects) {
        if (level > 1) {
            return;
        }
        String str = msg;
        if (objects != null) {
            str = String.format(msg, objects);
        }
        Log.d(tag, str);
    }

    @Override
    public void w(String tag, String msg, Object... objects) {
        if (level > 3) {
            return;
        }
        String str = msg;
        if (objects != null) {
            str = String.format(msg, objects);
        }
        Log.w(tag, str);
    }

    @Override
    public void e(String tag, String msg, Object... objects) {
        // No level defined here exceeds 4, so errors are dropped only if level is set above 4.
        if (level > 4) {
            return;
        }
        String str = msg;
        if (objects != null) {
            str = String.format(msg, objects);
        }
        Log.e(tag, str);
    }

    @Override
    public void printErrStackTrace(String tag, Throwable tr, String format, Object... objects) {
        String str = format;
        if (objects != null) {
            str = String.format(format, objects);
        }
        // A null format with null args would otherwise be logged as "null".
        if (str == null) {
            str = "";
        }
        // The stack trace is appended after two spaces, in a single logcat entry.
        str += "  " + Log.getStackTraceString(tr);
        Log.e(tag, str);
    }
}
