/*
 * Handles "trackEvents", a batch form of the single "track" call. Each entry in the events list
 * goes through reportTracker, which serializes ext to a JSON string and sets empty url, rtpCnt and
 * rtpRefer values to null. It then hands one JSON string per event to addH5TrackerInfo. Events are
 * reported one at a time in list order, and no reply is sent on result.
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
import java.util.List;
import java.util.Map;

/**
 * 数数埋点
 */
public class FlutterTrackersPlugin extends TypedMethodPlugin<FlutterTrackersPlugin.NormalHybridTrackers> {

    @Override
    public void handleCall(@NonNull FlutterTrackersPlugin.NormalHybridTrackers hybridTrackers,
                                 @NonNull MethodChannel.Result result) {

        if (hybridTrackers != null) {
            List<NormalHybridTracker> trackers = hybridTrackers.events;

            // A null events list reports nothing, and an empty list loops zero times.
            if (trackers != null) {
                // A null entry makes reportTracker throw. Nothing here catches that exception, so
                // the remaining events in the list are not reported.
                for (NormalHybridTracker hybridTracker : trackers) {
                    reportTracker(hybridTracker);
                }
            }
        }
    }

    /**
     * Converts and reports one event. For example, {url:"", event:"click", ext:{"k":"v"}} gives a
     * bean with url null, event "click" and ext as the string {"k":"v"}, which is then serialized
     * whole.
     */
    private void reportTracker(NormalHybridTracker hybridTracker){
        NormalStringHybridTracker normalHybridTracker = new NormalStringHybridTracker();
        normalHybridTracker.ext = GsonUtil.toJson2(hybridTracker.ext);
        normalHybridTracker.event = hybridTracker.event;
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
        String ext = GsonUtil.toJson2(normalHybridTracker);
        TrackLog.get().i("trackerReport FlutterTrackerPlugin >  "+ext);
        LogConfig.logDebug("FlutterTrackerPlugin:" + ext);
        // Each event is a separate addH5TrackerInfo call rather than one combined report.
        TrackUtil.get().report().doReport().addH5TrackerInfo(ext);
    }

    @Override
    public String getMethodName() {
        return "trackEvents";
    }

    /**
     * Wrapper for the batch; its list is read from the "events" key.
     */
    public static class NormalHybridTrackers implements Serializable {
        @SerializedName("events")
        public List<NormalHybridTracker> events;
    }

    /**
     * One event as Flutter sends it; ext is a raw Map of properties.
     */
    public static class NormalHybridTracker implements Serializable{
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
     * Mirrors NormalHybridTracker with ext held as a JSON string.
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
