// Stand-in for the Tinker hot-fix SDK: no patch is ever loaded or applied; the app runs as shipped.
package com.tencent.tinker.lib.util;

import android.util.Log;

/** Tinker's log front: goes to the logger set with TinkerInstaller.setLogIml, else to logcat. */
public class TinkerLog {
    public interface TinkerLogImp {
        void v(String tag, String msg, Object... objects);

        void i(String tag, String msg, Object... objects);

        void d(String tag, String msg, Object... objects);

        void w(String tag, String msg, Object... objects);

        void e(String tag, String msg, Object... objects);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... objects);
    }

    private static TinkerLogImp imp;

    public static void setTinkerLogImp(TinkerLogImp logImp) {
        imp = logImp;
    }

    private static String format(String msg, Object... objects) {
        return objects == null || objects.length == 0 ? msg : String.format(msg, objects);
    }

    public static void i(String tag, String msg, Object... objects) {
        if (imp != null) {
            imp.i(tag, msg, objects);
        } else {
            Log.i(tag, format(msg, objects));
        }
    }

    public static void e(String tag, String msg, Object... objects) {
        if (imp != null) {
            imp.e(tag, msg, objects);
        } else {
            Log.e(tag, format(msg, objects));
        }
    }
}
