package com.torbenia.wwdz.wwdznet.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Main-thread posting and a shared background pool for the network layer.
 */
public class ThreadUtils2 {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Always queues the runnable on the main looper, even when called there.
     */
    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs at once when already on the main thread, else queues it there.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /**
     * Runs the runnable on a background thread.
     */
    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
