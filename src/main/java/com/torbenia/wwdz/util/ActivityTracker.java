package com.torbenia.wwdz.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities, so the app knows whether it is in the foreground.
 * (CommonBaseActivity keeps ActivityStack itself.)
 */
public class ActivityTracker {

    private static int startedCount = 0;
    private static boolean initialized = false;

    private ActivityTracker() {
    }

    /**
     * Registers the tracker once; later calls do nothing.
     */
    public static synchronized void init(Application application) {
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new LifecycleAdapter() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedCount > 0) {
                    startedCount--;
                }
            }
        });
    }

    /**
     * True while at least one activity of the app is started.
     */
    public static boolean isForeground() {
        return startedCount > 0;
    }

    /**
     * Lifecycle callbacks with nothing to do by default; subclasses override only the events they
     * need.
     */
    public static class LifecycleAdapter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
