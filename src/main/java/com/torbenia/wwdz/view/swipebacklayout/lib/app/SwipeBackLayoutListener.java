/*
 * Swipe callback that finishes its Activity when a swipe completes and prepares it through
 * SwipeBackUtils when one starts; progress and release events are ignored. The Activity is held
 * through a WeakReference, so this listener never keeps it alive.
 */
package com.torbenia.wwdz.view.swipebacklayout.lib.app;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.view.swipebacklayout.lib.SwipeBackLayout;

import java.lang.ref.WeakReference;

public class SwipeBackLayoutListener implements SwipeBackLayout.SwipeCallback {
    private final WeakReference<Activity> activityRef;

    public SwipeBackLayoutListener(@NonNull Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onSwipeProgress(int state, float scrollPercent) {

    }

    @Override
    public void onSwipeFinished() {
        // This does nothing if the Activity was collected or is already finishing, so a repeated
        // finished event doesn't finish it twice. Passing 0, 0 turns off the exit animation.
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onSwipeReleased() {

    }

    @Override
    public void onSwipeStarted(int state) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        com.torbenia.wwdz.view.swipebacklayout.lib.SwipeBackUtils.prepareActivity(activity);
    }
}
