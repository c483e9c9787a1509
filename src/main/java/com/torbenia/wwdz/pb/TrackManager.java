package com.torbenia.wwdz.pb;

import android.content.Context;

import com.torbenia.wwdz.model.ViewTrackBean;
import com.torbenia.wwdz.tracker.TrackUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the pb tracking layer used by the views and pages. Every call ends in
 * TrackUtil.get().report().uploadAndroidTrack(action, params): custom events under their event id,
 * element shows under "view" and element clicks under "click". The page (the context's class name)
 * is added to the parameters as "page". Reporting never throws into the caller.
 */
public class TrackManager {
    private static final String ACTION_CUSTOM = "custom";
    private static final String ACTION_VIEW = "view";
    private static final String ACTION_CLICK = "click";

    private TrackManager() {
    }

    public static TrackManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final TrackManager INSTANCE = new TrackManager();
    }

    /**
     * A custom event with its id, e.g. ("30008", params).
     */
    public void track(Context context, String eventId, Map<String, ?> params) {
        report(context, eventId, params);
    }

    /**
     * A custom event without an id; it goes out under "custom".
     */
    public void track(Context context, Map<String, ?> params) {
        report(context, ACTION_CUSTOM, params);
    }

    /**
     * A tracked element that was tapped.
     */
    public void track(Context context, ViewTrackBean bean) {
        trackClick(context, bean);
    }

    public void trackEvent(Context context, String eventId, Map<String, ?> params) {
        report(context, eventId, params);
    }

    public void trackView(Context context, ViewTrackBean bean) {
        if (bean != null) {
            report(context, ACTION_VIEW, bean.toMap());
        }
    }

    public void trackClick(Context context, ViewTrackBean bean) {
        if (bean != null) {
            report(context, ACTION_CLICK, bean.toMap());
        }
    }

    /**
     * A click with free parameters; null params sends the page only.
     */
    public void trackClick(Context context, Map<String, ?> params) {
        report(context, ACTION_CLICK, params);
    }

    /**
     * Sends one event. The caller's map is copied, never changed.
     */
    public void report(Context context, String action, Map<String, ?> params) {
        try {
            Map<String, Object> data = new HashMap<>();
            if (params != null) {
                data.putAll(params);
            }
            if (context != null && !data.containsKey("page")) {
                data.put("page", context.getClass().getName());
            }
            TrackUtil.get().report().uploadAndroidTrack(action, data);
        } catch (Exception e) {
            Logger.log("TrackManager", "report " + action + " failed: " + e);
        }
    }
}
