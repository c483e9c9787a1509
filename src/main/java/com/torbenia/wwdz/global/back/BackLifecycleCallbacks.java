/*
 * Attaches a back button's view to each activity created while the feature is enabled and tracks
 * those activities. When the button finishes, it closes them and unregisters itself from the
 * application once none remain. The enabled flag is recomputed on every resume from the allow list
 * or a web-activity check, and a creation that fails shouldShowBack turns it off. Once stopped, no
 * new views are added and every resume strips any leftover view.
 */
package com.torbenia.wwdz.global.back;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.WebH5Activity;

import java.util.LinkedList;
import java.util.List;

public class BackLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final BackButton backButtonProvider;
    private final List<Activity> activities = new LinkedList<>();
    private boolean enabled;
    private boolean stopped;
    private Application application;

    /**
     * Unregisters only when no tracked activity remains. The application field must already have
     * been set by register.
     */
    private void unregisterIfIdle() {
        if (!activities.isEmpty()) {
            return;
        }
        enabled = false;
        stopped = true;
        application.unregisterActivityLifecycleCallbacks(this);
    }

    public BackLifecycleCallbacks(BackButton backButton) {
        this.backButtonProvider = backButton;
        backButton.setFinishListener(new BackButton.FinishListener() {
            @Override
            public void onFinish() {
                // Removing inside the index loop is offset by i-- so the element shifted into slot
                // i is not skipped. Activities already finishing stay in the list until
                // onActivityDestroyed drops them.
                for (int i = 0; i < activities.size(); i++) {
                    Activity activity = activities.get(i);
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                        activities.remove(i);
                        i--;
                    }
                }
                unregisterIfIdle();
            }
        });
    }

    /**
     * Exceptions here, such as a decor view that is not a ViewGroup, are swallowed so teardown of
     * the remaining activities continues.
     */
    private void removeBackView(Activity activity) {
        try {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            View backView = decorView.findViewById(R.id.global_undercurrent);
            if (backView == null) {
                return;
            }
            decorView.removeView(backView);
        } catch (Exception ignored) {
        }
    }

    private void addBackView(Activity activity) {
        if (backButtonProvider == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View backView = backButtonProvider.createView(decorView);
        // The id is set after createView has already attached the view. removeBackView locates the
        // view by this id.
        backView.setId(R.id.global_undercurrent);
    }

    private boolean isAllowedBack(Activity activity) {
        if (backButtonProvider == null) {
            return false;
        }
        // 判断是否在允许列表内
        String activityName = getActivityName(activity);
        return backButtonProvider.isInAllowList(activityName);
    }

    private boolean isWebActivity(Activity activity) {
        return activity instanceof WebH5Activity;
    }

    private boolean shouldShowBack(Activity activity) {
        if (backButtonProvider == null) {
            return false;
        }
        // Requires all three conditions: still enabled, the button not finished, and the activity
        // either allow-listed by simple class name or a web activity.
        return enabled && !backButtonProvider.isFinished() && (isAllowedBack(activity) || isWebActivity(activity));
    }

    public String getActivityName(Activity activity) {
        if (activity == null) {
            return null;
        }
        return activity.getClass().getSimpleName();
    }

    public void register(Application application) {
        this.application = application;
        enabled = true;
        // Clears tracked activities so a re-registered instance starts empty.
        activities.clear();
        stopped = false;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void stop(Application application) {
        enabled = false;
        stopped = true;
        for (int i = 0; i < activities.size(); i++) {
            // Views are removed before the list is cleared, so unregisterIfIdle then finds the
            // list empty and unregisters.
            removeBackView(activities.get(i));
        }
        activities.clear();
        unregisterIfIdle();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (stopped) {
            return;
        }
        if (shouldShowBack(activity)) {
            activities.add(activity);
            addBackView(activity);
        } else {
            // A rejected activity disables the feature until the next resume recomputes enabled.
            enabled = false;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (this.stopped) {
            // clear back button view in created activity
            removeBackView(activity);
        } else {
            enabled = isAllowedBack(activity) || isWebActivity(activity);
        }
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
        try {
            activities.remove(activity);
        } catch (Exception ignored) {

        }
        unregisterIfIdle();
    }
}
