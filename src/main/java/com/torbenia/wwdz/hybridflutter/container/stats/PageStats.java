/*
 * Sends pageShow and pageStayTime events to the analytics reporter held by
 * FlutterContainerManager. Each method asks RtpUtil for an rtp array built from the url and the
 * current refer. It then passes the first element as spm and the second as gio, using null for any
 * entry that is missing. Nothing is sent when no reporter is set.
 */
package com.torbenia.wwdz.hybridflutter.container.stats;

import com.torbenia.wwdz.hybridflutter.container.FlutterContainerManager;
import com.torbenia.wwdz.wwdznet.storage.RtpUtil;

import java.util.HashMap;
import java.util.Map;

public class PageStats {

    public static void reportPageShow(String url, String module, Map<String, Object> bundle) {
        // Copies the bundle, so the reporter gets its own map, unlike reportStayTime, which writes
        // into the caller's map.
        Map<String, Object> fields = new HashMap<>(bundle);
        String[] rtp = RtpUtil.getRtpStr(url, RtpUtil.getRtpRefer(), "pageShow");
        if (FlutterContainerManager.getAnalyticsReporter() == null) {
            return;
        }
        if (rtp != null && rtp.length > 0) {
            // E.g. a one-element array ["a"] sends spm "a" and gio null; with two or more
            // elements, the first two are sent and the rest ignored.
            if (rtp.length <= 1) {
                FlutterContainerManager.getAnalyticsReporter().onReport("pageShow", module, rtp[0], null, fields);
            } else {
                FlutterContainerManager.getAnalyticsReporter().onReport("pageShow", module, rtp[0], rtp[1], fields);
            }
        } else {
            FlutterContainerManager.getAnalyticsReporter().onReport("pageShow", module, null, null, fields);
        }
    }

    public static void reportStayTime(final long duration, String url, String module, Map<String, Object> fields) {
        if (fields == null) {
            fields = new HashMap<>();
        }
        // Added to the caller's map, so that map holds duration after the call.
        fields.put("duration", duration);

        String[] rtp = RtpUtil.getRtpStr(url, RtpUtil.getRtpRefer(), "pageStayTime");

        // Checked after the rtp lookup, so RtpUtil runs even when nothing is reported.
        if (FlutterContainerManager.getAnalyticsReporter() == null) {
            return;
        }
        if (rtp != null && rtp.length > 0) {
            if (rtp.length <= 1) {
                FlutterContainerManager.getAnalyticsReporter().onReport("pageStayTime", module, rtp[0], null, fields);
            } else {
                FlutterContainerManager.getAnalyticsReporter().onReport("pageStayTime", module, rtp[0], rtp[1], fields);
            }
        } else {
            FlutterContainerManager.getAnalyticsReporter().onReport("pageStayTime", module, null, null, fields);
        }
    }


}
