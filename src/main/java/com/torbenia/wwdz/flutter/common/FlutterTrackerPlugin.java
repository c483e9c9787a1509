/*
 * Handles "track" by copying one Flutter tracking event into a string-only bean. ext is serialized
 * to JSON, and empty url, rtpCnt and rtpRefer values become null. The bean is then serialized,
 * logged and passed as JSON to the tracker's addH5TrackerInfo. No reply is sent on result.
 */
package com.torbenia.wwdz.flutter.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.torbenia.tracker.utils.TrackLog;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.LogConfig;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.Map;

/**
 * 数数埋点
 */
public class FlutterTrackerPlugin extends TypedMethodPlugin<FlutterTrackerPlugin.NormalHybridTracker> {

    @Override
    public void handleCall(@NonNull FlutterTrackerPlugin.NormalHybridTracker hybridTracker,
                                 @NonNull MethodChannel.Result result) {
        // A null payload reports nothing.
        if (hybridTracker != null) {
            NormalStringHybridTracker normalHybridTracker = new NormalStringHybridTracker();
            // ext becomes a JSON string before the outer bean is serialized, so the reported JSON
            // carries it as nested text, not as an object.
            normalHybridTracker.ext = GsonUtil.toJson2(hybridTracker.ext);
            normalHybridTracker.event = hybridTracker.event;
            // Empty strings are set to null, so "" and an absent value reach GsonUtil in the same
            // state. The same rule applies to rtpCnt and rtpRefer below.
            if (TextUtils.isEmpty(hybridTracker.url)) {
                normalHybridTracker.url = null;
            } else {
                normalHybridTracker.url = hybridTracker.url;
            }
            if (TextUtils.isEmpty(hybridTracker.rtpCnt)) {
                normalHybridTracker.rtpCnt = null;
            } else {
                normalHybridTracker.rtpCnt = hybridTracker.rtpCnt;
            }
            if (TextUtils.isEmpty(hybridTracker.rtpRefer)) {
                normalHybridTracker.rtpRefer = null;
            } else {
                normalHybridTracker.rtpRefer = hybridTracker.rtpRefer;
            }
            // The whole bean, with ext already a string, is serialized again. This JSON is what
            // gets logged and reported.
            String ext = GsonUtil.toJson2(normalHybridTracker);
            TrackLog.get().i("trackerReport FlutterTrackerPlugin >  "+ext);
            LogConfig.logDebug("FlutterTrackerPlugin:" + ext);
            TrackUtil.get().report().doReport().addH5TrackerInfo(ext);
        }
    }

    @Override
    public String getMethodName() {
        return "track";
    }


    /**
     * The payload as Flutter sends it; ext is a raw Map holding any event properties.
     */
    public static class NormalHybridTracker implements Serializable {
        @SerializedName("url")
        public String url;
        @SerializedName("event")
        public String event;
        @SerializedName("ext")
        public Map ext;
        @SerializedName("rtpCnt")
        public String rtpCnt;
        @SerializedName("rtpRefer")
        public String rtpRefer;
    }

    /**
     * Mirrors NormalHybridTracker but holds ext as a JSON string, which is the form that is
     * reported.
     */
    private static class NormalStringHybridTracker implements Serializable{
        @SerializedName("url")
        public String url;
        @SerializedName("event")
        public String event;
        @SerializedName("ext")
        public String ext;
        @SerializedName("rtpCnt")
        public String rtpCnt;
        @SerializedName("rtpRefer")
        public String rtpRefer;
    }
}
