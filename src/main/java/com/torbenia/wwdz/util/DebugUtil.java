/*
 * Caches whether the app's ApplicationInfo carries the debuggable flag.
 */
package com.torbenia.wwdz.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtil {
    private static Boolean debuggable;

    public DebugUtil() {
    }

    public static boolean isDebuggable() {
        // Reports false until initDebuggable has run.
        return debuggable == null ? false : debuggable.booleanValue();
    }

    public static void initDebuggable(Context context) {
        // Only the first call computes the value.
        if (debuggable == null) {
            debuggable = Boolean.valueOf(context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

    }
}
