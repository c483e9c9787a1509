/*
 * Sends Tinker's log calls to Android Logcat, dropping messages below a minimum level. Each method
 * formats the message with String.format when arguments are given, then writes it with the
 * matching Log call. The level is static, so it is shared by all instances; at its default of 0
 * every message is written.
 */
package com.torbenia.wwdz.patch.tinker.logging;

import android.util.Log;

import com.tencent.tinker.lib.util.TinkerLog;

public class TinkerLogcatLogger implements TinkerLog.TinkerLogImp {

    // Tinker log levels: 0 verbose, 1 debug, 2 info, 3 warning, 4 error
    private static int level;

    @Override
    public void v(String tag, String msg, Object... objects) {
        if (level > 0) {
            return;
        }
        String log = msg;
        // Only a null array skips formatting; an empty one still goes through String.format, where
        // %% becomes a single %.
        if (objects != null) {
            log = String.format(msg, objects);
        }
        Log.v(tag, log);
    }

    @Override
    public void i(String tag, String msg, Object... objects) {
        if (level > 2) {
            return;
        }
        String log = msg;
        if (objects != null) {
            log = String.format(msg, objects);
        }
        Log.i(tag, log);
    }

    @Override
    public void d(String tag, String msg, Object... objects) {
        if (level > 1) {
            return;
        }
        String log = msg;
        if (objects != null) {
            log = String.format(msg, objects);
        }
        Log.d(tag, log);
    }

    @Override
    public void w(String tag, String msg, Object... objects) {
        if (level > 3) {
            return;
        }
        String log = msg;
        if (objects != null) {
            log = String.format(msg, objects);
        }
        Log.w(tag, log);
    }

    @Override
    public void e(String tag, String msg, Object... objects) {
        if (level > 4) {
            return;
        }
        String log = msg;
        if (objects != null) {
            log = String.format(msg, objects);
        }
        Log.e(tag, log);
    }

    @Override
    public void printErrStackTrace(String tag, Throwable tr, String format, Object... objects) {
        // Ignores level and always logs at error; a null result becomes an empty string before two
        // spaces and the stack trace are appended.
        String log = format;
        if (objects != null) {
            log = String.format(format, objects);
        }
        if (log == null) {
            log = "";
        }
        log += "  " + Log.getStackTraceString(tr);
        Log.e(tag, log);
    }
}
