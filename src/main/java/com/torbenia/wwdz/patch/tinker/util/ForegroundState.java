package com.torbenia.wwdz.patch.tinker.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the app is in the foreground, fed by PatchManager's app-status listener. A patch that
 * needs a restart waits here until the app goes to the background (SampleResultService).
 */
public class ForegroundState {
    private static volatile boolean foreground = true;
    private static final List<BackgroundWaiter> waiters = new ArrayList<>();

    private ForegroundState() {
    }

    /**
     * Going to the background wakes every waiting BackgroundWaiter once.
     */
    public static void setState(boolean isForeground) {
        foreground = isForeground;
        if (isForeground) {
            return;
        }
        List<BackgroundWaiter> ready;
        synchronized (waiters) {
            ready = new ArrayList<>(waiters);
            waiters.clear();
        }
        for (BackgroundWaiter waiter : ready) {
            waiter.notifyBackground();
        }
    }

    public static boolean isInBackground() {
        return !foreground;
    }

    /**
     * Calls its listener once, when the app is (or next goes) to the background.
     */
    public static class BackgroundWaiter {
        private final String tag;
        private final BackgroundListener listener;

        public BackgroundWaiter(String tag, BackgroundListener listener) {
            this.tag = tag;
            this.listener = listener;
            boolean background;
            synchronized (waiters) {
                background = isInBackground();
                if (!background) {
                    waiters.add(this);
                }
            }
            if (background) {
                notifyBackground();
            }
        }

        public String getTag() {
            return tag;
        }

        void notifyBackground() {
            if (listener != null) {
                listener.onBackground();
            }
        }

        public interface BackgroundListener {
            void onBackground();
        }
    }
}
