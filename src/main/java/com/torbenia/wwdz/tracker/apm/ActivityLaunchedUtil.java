/*
 * Measures how long each activity takes from creation to first window focus and reports that
 * duration, and separately logs tag-based elapsed times. init registers lifecycle callbacks that
 * record a start time in infoMap on create, attach a one-shot focus listener on start and drop the
 * record on stop; the first focus gain reports the duration and removes the record.
 * trace_time_start and trace_time_end share localInfoMap keyed by tag, so start must be called
 * before end for a time to be logged.
 */
package com.torbenia.wwdz.tracker.apm;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.torbenia.tracker.utils.ObjectUtil;
import com.torbenia.wwdz.tracker.TrackUtil;

public class ActivityLaunchedUtil {

    /**
     * Pending launch records keyed by activity key; an entry lives only from creation until first
     * focus or stop, so an activity reports at most once per creation.
     */
    private final ArrayMap<String, ActivityLaunchedInfo> infoMap = new ArrayMap<>();
    /**
     * Start times in milliseconds keyed by tag; a later start with the same tag overwrites the
     * earlier time, and entries are never removed.
     */
    private final ArrayMap<String, Long> localInfoMap = new ArrayMap<>();

    public static ActivityLaunchedUtil get(){
        return Holder.instance;
    }

    public void init(Application application){
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                String key = ObjectUtil.getKey(activity);
                long date = System.currentTimeMillis();
                final ActivityLaunchedInfo info = new ActivityLaunchedInfo(key,date);
                infoMap.put(key, info);
            }

            @Override
            public void onActivityStarted(final Activity activity) {
                // No record means the launch was already reported or stopped, so a restart after a
                // stop is not timed.
                if (null == infoMap.get(ObjectUtil.getKey(activity))) {
                    return;
                }
                ViewTreeObserver.OnWindowFocusChangeListener listener = new ViewTreeObserver.OnWindowFocusChangeListener() {
                    @Override
                    public void onWindowFocusChanged(boolean hasFocus) {
                        if (!hasFocus) {
                            return;
                        }
                        String key = ObjectUtil.getKey(activity);
                        final ActivityLaunchedInfo info = infoMap.get(key);
                        // The record can be gone if stop ran first; the listener still removes
                        // itself before returning.
                        if (null == info) {
                            activity.getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                            return;
                        }
                        activity.getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                        // For example, created at 1000 and first focused at 1450 gives a duration
                        // of 450 ms.
                        long launchedDuration = System.currentTimeMillis() - info.getLaunchedTime();
                        infoMap.remove(key);
                        TrackUtil.get().report().uploadActivityLaunched(activity, launchedDuration);
                    }
                };
                activity.getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(listener);
                infoMap.get(ObjectUtil.getKey(activity)).setOnWindowFocusChangeListener(listener);
            }

            @Override
            public void onActivityStopped(final Activity activity) {
                String key = ObjectUtil.getKey(activity);
                ActivityLaunchedInfo info = infoMap.get(key);
                if (info != null && info.getOnWindowFocusChangeListener() != null) {
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(info.getOnWindowFocusChangeListener());
                }
                // Removing unconditionally ends timing for this launch even when focus has not
                // arrived yet.
                infoMap.remove(key);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Logs the time since trace_time_start for the tag; with a view it waits for the view's next
     * pre-draw so the time covers work up to drawing, otherwise it logs at once. Nothing is logged
     * when the tag has no start time.
     */
    public void trace_time_end(String tag, View view){
        if (view != null && null != view.getViewTreeObserver()){
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Long startTime = localInfoMap.get(tag);
                    if (startTime != null) {
                        long endTime = System.currentTimeMillis();
                        Log.i("trace_time" , "tag:" + tag + " >> " + (endTime - startTime) + " ms");
                    }
                    // One-shot: removing itself keeps later frames from logging the same tag
                    // again.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Returning true lets this draw pass proceed normally.
                    return true;
                }
            });
        }else {
            if (localInfoMap.containsKey(tag)){
                long startTime = localInfoMap.get(tag);
                long endTime = System.currentTimeMillis();
                Log.i("trace_time" , "tag:" + tag + " >> " + (endTime - startTime) + " ms");
            }

        }
    }

    public void trace_time_start(String tag){
        localInfoMap.put(tag,System.currentTimeMillis());
    }

    private static final class Holder{
        public static final ActivityLaunchedUtil instance = new ActivityLaunchedUtil();
    }

    private ActivityLaunchedUtil() {
    }
}
