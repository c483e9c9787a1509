package com.torbenia.wwdz.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread through one shared handler, so a task posted here can be removed
 * again with removeCallbacks.
 */
public class MainThreadUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Queues the task on the main thread, even when called from it. */
    public static void post(Runnable runnable) {
        if (runnable != null) {
            HANDLER.post(runnable);
        }
    }

    public static void postToMainThread(Runnable runnable) {
        post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            HANDLER.postDelayed(runnable, delayMillis);
        }
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    /** Runs the task at once when already on the main thread, else queues it there. */
    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (isMainThread()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    /** Drops the task if it is still waiting. */
    public static void removeCallbacks(Runnable runnable) {
        if (runnable != null) {
            HANDLER.removeCallbacks(runnable);
        }
    }

    public static void removeFromMainThread(Runnable runnable) {
        removeCallbacks(runnable);
    }
}
