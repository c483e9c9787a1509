// Stand-in for the Tencent Bugly crash-report SDK: nothing is sent anywhere; a reported exception only goes to the local log.
package com.tencent.bugly.crashreport;

import android.util.Log;

/** Crash reporting. */
public class CrashReport {
    /** Writes the caught exception to logcat (tag "CrashReport") and sends nothing. */
    public static void postCatchedException(Throwable thrown) {
        Log.w("CrashReport", "caught exception (not uploaded)", thrown);
    }
}
