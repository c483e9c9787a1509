package com.torbenia.wwdz.patch.tinker.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.torbenia.wwdz.patch.tinker.support.TinkerAppHolder;

/**
 * Default handler installed with Tinker. A crash soon after start while a patch is loaded counts as
 * a "quick crash"; after MAX_QUICK_CRASH of them in a row the patch is cleaned so the next start
 * runs the shipped code. Every crash is then passed to the handler that was in place before.
 */
public class TinkerUncaughtHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "Tinker.UncaughtHandler";
    private static final String SP_NAME = "tinker_crash";
    private static final String KEY_QUICK_CRASH = "quick_crash_count";
    /**
     * A crash within this time of process start is a quick crash.
     */
    private static final long QUICK_CRASH_ELAPSE = 10 * 1000L;
    private static final int MAX_QUICK_CRASH = 3;

    private final Thread.UncaughtExceptionHandler previousHandler;
    /**
     * The handler is installed while the application starts, so this stands for the start time.
     */
    private final long installTime = SystemClock.elapsedRealtime();

    public TinkerUncaughtHandler() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            checkQuickCrash();
        } catch (Throwable t) {
            Log.e(TAG, "check quick crash failed", t);
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    private void checkQuickCrash() {
        ApplicationLike applicationLike = TinkerAppHolder.getApplicationLike();
        if (applicationLike == null || applicationLike.getApplication() == null) {
            return;
        }
        Context context = applicationLike.getApplication();
        if (!Tinker.isTinkerInstalled() || !Tinker.with(context).isTinkerLoaded()) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (SystemClock.elapsedRealtime() - installTime > QUICK_CRASH_ELAPSE) {
            // A later crash breaks the run of quick crashes.
            sp.edit().putInt(KEY_QUICK_CRASH, 0).commit();
            return;
        }
        int count = sp.getInt(KEY_QUICK_CRASH, 0) + 1;
        if (count >= MAX_QUICK_CRASH) {
            Log.e(TAG, "quick crash " + count + " times, clean patch");
            Tinker.with(context).cleanPatch();
            sp.edit().putInt(KEY_QUICK_CRASH, 0).commit();
        } else {
            sp.edit().putInt(KEY_QUICK_CRASH, count).commit();
        }
    }
}
