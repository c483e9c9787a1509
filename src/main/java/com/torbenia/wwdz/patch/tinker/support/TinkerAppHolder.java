/*
 * Keeps one process-wide ApplicationLike in a static field behind static accessors, and installs a
 * TinkerUncaughtHandler as the default uncaught exception handler for all threads.
 */
package com.torbenia.wwdz.patch.tinker.support;

import com.tencent.tinker.entry.ApplicationLike;
import com.torbenia.wwdz.patch.tinker.crash.TinkerUncaughtHandler;

public class TinkerAppHolder {
    private static ApplicationLike applicationLike;
    private static TinkerUncaughtHandler uncaughtHandler;

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public static void installUncaughtHandler() {
        // The null check makes repeated calls install the handler only once.
        if (uncaughtHandler == null) {
            uncaughtHandler = new TinkerUncaughtHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
        }
    }

    public static void setApplicationLike(ApplicationLike applicationLike) {
        TinkerAppHolder.applicationLike = applicationLike;
    }
}
