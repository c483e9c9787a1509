/*
 * Holds one activity's launch record: its key, the creation timestamp in milliseconds and the
 * focus listener registered for it, all mutable and read by ActivityLaunchedUtil.
 */
package com.torbenia.wwdz.tracker.apm;

import android.view.ViewTreeObserver;

public class ActivityLaunchedInfo {

    /**
     * Key from ObjectUtil.getKey, the same value used as the map key in ActivityLaunchedUtil.
     */
    private String activityId;
    /**
     * Wall-clock milliseconds taken at onActivityCreated; the launch duration is first-focus time
     * minus this value.
     */
    private long launchedTime;
    /**
     * Set by ActivityLaunchedUtil when the activity starts, so a stop before the first focus
     * removes it.
     */
    private ViewTreeObserver.OnWindowFocusChangeListener onWindowFocusChangeListener;

    public ActivityLaunchedInfo(String activityId, long launchedTime) {
        this.activityId = activityId;
        this.launchedTime = launchedTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public long getLaunchedTime() {
        return launchedTime;
    }

    public ViewTreeObserver.OnWindowFocusChangeListener getOnWindowFocusChangeListener() {
        return onWindowFocusChangeListener;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setLaunchedTime(long launchedTime) {
        this.launchedTime = launchedTime;
    }

    public void setOnWindowFocusChangeListener(ViewTreeObserver.OnWindowFocusChangeListener onWindowFocusChangeListener) {
        this.onWindowFocusChangeListener = onWindowFocusChangeListener;
    }
}
