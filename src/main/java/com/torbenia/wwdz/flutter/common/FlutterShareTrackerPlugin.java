/*
 * Handles "shareTrack" by copying Flutter's share-tracking payload into a bean whose ext is
 * already a JSON string. That bean is then serialized, logged twice and handed to the tracker's
 * addH5TrackerInfo. No reply is sent on result.
 */
package com.torbenia.wwdz.flutter.common;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.torbenia.tracker.utils.TrackLog;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.util.LogConfig;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * flutter上报分享数据
 */
public class FlutterShareTrackerPlugin extends TypedMethodPlugin<FlutterShareTrackerPlugin.HybridTracker> {

    @Override
    public void handleCall(@NonNull FlutterShareTrackerPlugin.HybridTracker hybridTracker,
                                 @NonNull MethodChannel.Result result) {
        // A null payload reports nothing.
        if (hybridTracker != null) {
            NormalStringHybridTracker normalStringHybridTracker = new NormalStringHybridTracker();
            normalStringHybridTracker.event = hybridTracker.event;
            normalStringHybridTracker.url = hybridTracker.url;
            // ext is serialized first, so it ends up nested as text. For example, ext {"k":"v"}
            // becomes "ext":"{\"k\":\"v\"}" inside the outer JSON.
            normalStringHybridTracker.ext = JsonUtils.toJson3(hybridTracker.ext);
            String ext = JsonUtils.toJson3(normalStringHybridTracker);
            TrackLog.get().i("trackerReport >  "+ext);
            LogConfig.logDebug("FlutterTrackerPlugin:" + ext);
            // Unlike the "track" handler, empty url values are kept as they are rather than set to
            // null before reporting.
            TrackUtil.get().report().doReport().addH5TrackerInfo(ext);

        }
    }

    @Override
    public String getMethodName() {
        return "shareTrack";
    }

    public static class HybridTracker implements Serializable {
        @SerializedName("url")
        public String url;
        @SerializedName("event")
        public String event;
        @SerializedName("ext")
        public HashMap<String, Object> ext;
    }

    /**
     * Has the same keys as HybridTracker, but ext is a string, matching the form that gets
     * serialized and reported.
     */
    private static class NormalStringHybridTracker implements Serializable{
        @SerializedName("url")
        public String url;
        @SerializedName("event")
        public String event;
        @SerializedName("ext")
        public String ext;
    }
}
