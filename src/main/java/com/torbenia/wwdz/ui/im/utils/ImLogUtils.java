/*
 * Sends IM log text to Android's Log and to TUIKitLog under the fixed tag WWDZ-IM, and turns an IM
 * tracking event into a flat parameter map for TrackUtil. The two "AndReport" methods write one
 * message to both sinks, while logWithTag alone uses a tag supplied by the caller.
 */
package com.torbenia.wwdz.ui.im.utils;

import android.util.Log;

import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.uikit.utils.TUIKitLog;

import java.util.HashMap;
import java.util.Map;

/**
 * IM模块日志工具类
 * 封装日志打印与埋点上报逻辑
 */
public class ImLogUtils {
    // IM模块日志TAG
    public static final String TAG_IM = "WWDZ-IM";

    /**
     * 打印IM模块Error日志
     */
    public static void logImError(String msg) {
        Log.e(TAG_IM, msg);
    }

    /**
     * 打印Error日志，自定义TAG
     */
    public static void logWithTag(String tag, String msg) {
        // Writes at error level, the same as logImError.
        Log.e(tag, msg);
    }

    /**
     * 打印IM模块Error日志，并通过 TUIKitLog 记录
     */
    public static void logImErrorAndReport(String msg) {
        logImError(msg);
        reportImError(msg);
    }

    /**
     * 打印IM模块Info日志，并通过 TUIKitLog 记录
     */
    public static void logImInfoAndReport(String msg) {
        Log.i(TAG_IM, msg);
        TUIKitLog.i(TAG_IM, msg);
    }

    /**
     * 通过 TUIKitLog 记录IM模块日志
     *
     * @param msg 日志内容
     */
    public static void reportImError(String msg) {
        TUIKitLog.e(TAG_IM, msg);
    }

    /**
     * IM模块统一埋点上报工具方法
     *
     * @param trackModule  埋点模块名
     * @param trackMessage 埋点说明
     * @param params       附加参数，可为 null
     */
    public static void trackImEvent(String trackModule, String trackMessage, Map<String, Object> params) {
        try {
            // trackModule and trackMessage go in first, and an extra param with either key
            // replaces them, because a later put overwrites.
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("trackModule", trackModule);
            mMap.put("trackMessage", trackMessage);
            // 附加扩展参数
            if (null != params && !params.isEmpty()) {
                for (Object item : params.entrySet()) {
                    // Keys are converted with toString, so a null key throws and the catch drops
                    // the whole event.
                    Map.Entry entry = (Map.Entry) item;
                    mMap.put(entry.getKey().toString(), entry.getValue());
                }
            }
            // Any exception from the map or the tracker is printed and the event is not sent.
            TrackUtil.get().report().uploadAndroidTrack("IM埋点日志", mMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
