/*
 * Builds a live-check tracking record from four string fields plus the current local time,
 * formatted as "yyyy-MM-dd HH:mm:ss", and uploads it through the tracker's report API. Both
 * methods swallow any exception, so a failed report never reaches the caller.
 */
package com.torbenia.wwdz.ui.live.utils;

import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;

import java.util.HashMap;
import java.util.Map;

public class LiveCheckTracker {

    public static void reportLiveCheck(String secondTag, String className, String cateId, String secondCateId) {
        try {
            Map<String, Object> liveCheckInfo = new HashMap<>();
            liveCheckInfo.put("secondTag", secondTag);
            liveCheckInfo.put("cateId", cateId);
            liveCheckInfo.put("secondCateId", secondCateId);
            liveCheckInfo.put("className", className);
            liveCheckInfo.put("time", WwdzDateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            TrackUtil.get().report().uploadLiveCheckInfo(liveCheckInfo);
        } catch (Exception ignore) {
        }
    }

    /**
     * Writes into the caller's map, so keys already in it travel with the upload, and the five
     * keys set here overwrite any values of the same name. A null map throws inside the try, and
     * nothing is sent.
     */
    public static void reportLiveCheckToMap(Map<String,Object> liveCheckInfo,String secondTag, String className, String cateId, String secondCateId) {
        try {
            liveCheckInfo.put("secondTag", secondTag);
            liveCheckInfo.put("cateId", cateId);
            liveCheckInfo.put("secondCateId", secondCateId);
            liveCheckInfo.put("className", className);
            liveCheckInfo.put("time", WwdzDateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            TrackUtil.get().report().uploadLiveCheckInfo(liveCheckInfo);
        } catch (Exception ignore) {
        }
    }
}
