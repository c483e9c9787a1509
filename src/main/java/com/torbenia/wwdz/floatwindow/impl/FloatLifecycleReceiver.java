package com.torbenia.wwdz.floatwindow.impl;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import java.util.HashSet;
import java.util.Set;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.floatwindow.base.FloatPositionCallback;

/**
 * Follows the app's pages for a float window. A page coming to the front gives onEnd when the
 * window belongs on it, else onStart; the app leaving the front (its last started page stops)
 * gives onCancel; a rotation gives onPositionChanged(orientation, degrees). Without filterPages
 * the window belongs on every page; with them, on the listed pages when filterMode is true, or
 * on all other pages when it is false.
 */
public class FloatLifecycleReceiver implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {

    private final boolean filterMode;
    private final Class<?>[] filterPages;
    private final FloatPositionCallback callback;
    private final Application application;
    private int startedPages;
    private final Set<Activity> countedPages = new HashSet<>();

    public FloatLifecycleReceiver(boolean filterMode, Class<?>[] filterPages, FloatPositionCallback callback) {
        this.filterMode = filterMode;
        this.filterPages = filterPages;
        this.callback = callback;
        this.application = App.getInstance();
        application.registerActivityLifecycleCallbacks(this);
        application.registerComponentCallbacks(this);
    }

    public void unregister() {
        application.unregisterActivityLifecycleCallbacks(this);
        application.unregisterComponentCallbacks(this);
    }

    private boolean belongsOn(Activity activity) {
        if (filterPages == null) {
            return true;
        }
        for (Class<?> page : filterPages) {
            if (page.isInstance(activity)) {
                return filterMode;
            }
        }
        return !filterMode;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (belongsOn(activity)) {
            callback.onEnd();
        } else {
            callback.onStart();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (countedPages.add(activity)) {
            startedPages++;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pages started before this receiver was made are not counted; their stop reads as
        // leaving the front only when no counted page is still started.
        if (countedPages.remove(activity)) {
            startedPages--;
        }
        if (startedPages == 0) {
            callback.onCancel();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        int degrees = windowManager.getDefaultDisplay().getRotation() * 90;
        callback.onPositionChanged(newConfig.orientation, degrees);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onLowMemory() {
    }
}
