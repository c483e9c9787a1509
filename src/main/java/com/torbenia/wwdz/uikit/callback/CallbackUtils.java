/*
 * Prints a non-null error's stack trace to standard error; null errors are ignored.
 */
package com.torbenia.wwdz.uikit.callback;

public final class CallbackUtils {
    public static void logError(ResultCallback callback, Throwable error) {
        if (error != null) {
            error.printStackTrace();
        }
    }
}
