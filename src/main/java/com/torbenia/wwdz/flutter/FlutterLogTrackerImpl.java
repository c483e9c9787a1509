/*
 * Passes Flutter statistics into the app's tracker. onEvent forwards a raw map as an Android track
 * under FlutterTrackScene. onReport builds a NormalStringHybridTracker, serializes it with
 * GsonUtil, and hands the JSON string to the H5 tracker pipeline.
 */
package com.torbenia.wwdz.flutter;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.hybridflutter.container.stats.StatsListener;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.LogConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FlutterLogTrackerImpl extends StatsListener {
    @Override
    public void onEvent(Map<String, Object> map) {
        TrackUtil.get().report().uploadAndroidTrack("FlutterTrackScene", map);
    }

    @Override
    public void onReport(String event, String pageUrl, String rtpCnt, String rtpRefer, Map<String, Object> extMap) {
        NormalStringHybridTracker tracker = new NormalStringHybridTracker();
        tracker.event = event;
        Map<String, Object> map = new HashMap<>();
        // For pageShow the whole extMap is nested under pageParam; for other events its entries
        // are merged at top level, so extMap must be non-null there. With a=1, pageShow yields
        // pageParam holding a=1, while other events yield a=1 directly.
        if("pageShow".equals(tracker.event)){
            map.put("pageParam",extMap);
        }else {
            map.putAll(extMap);
        }
        // ext is itself a JSON string inside the outer JSON, so the map is serialized twice.
        tracker.ext = GsonUtil.toJson2(map);
        // Empty strings are stored as null, so empty and missing values produce the same tracker
        // fields.
        if (TextUtils.isEmpty(pageUrl)) {
            tracker.url = null;
        } else {
            tracker.url = pageUrl;
        }

        if (TextUtils.isEmpty(rtpCnt)) {
            tracker.rtpCnt = null;
        } else {
            tracker.rtpCnt = rtpCnt;
        }

        if (TextUtils.isEmpty(rtpRefer)) {
            tracker.rtpRefer = null;
        } else {
            tracker.rtpRefer = rtpRefer;
        }
        String report = GsonUtil.toJson2(tracker);
        LogConfig.logDebug("FlutterLogTrackerImpl:" + report);
        TrackUtil.get().report().doReport().addH5TrackerInfo(report);
    }

    // tracker类型
    private static class NormalStringHybridTracker implements Serializable {
        @SerializedName("event")
        public String event;
        @SerializedName("ext")
        public String ext;
        @SerializedName("url")
        public String url;
        @SerializedName("rtpCnt")
        public String rtpCnt;
        @SerializedName("rtpRefer")
        public String rtpRefer;
    }
}
