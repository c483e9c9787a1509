/*
 * Static front for a single TraceStore held in wwdzRtpAPi. Each initCache overload fills in
 * defaults (file rtp_proto.json, app mw1, debug false) and ends in the four-argument version. That
 * version builds a TraceStoreImpl, registers events, then loads config from the file. Until that
 * runs, every accessor checks for null and returns a fixed fallback (empty strings, an empty map,
 * false or NoRtp); setRtpRefer does nothing.
 */
package com.torbenia.wwdz.wwdznet.storage;

import android.app.Application;

import com.torbenia.wwdz.wwdznet.storage.api.TraceStore;
import com.torbenia.wwdz.wwdznet.storage.impl.TraceStoreImpl;
import com.torbenia.wwdz.wwdznet.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class RtpUtil {
    /**
     * Public and mutable, so outside code may also replace or clear it; each accessor reads the
     * current value on every call.
     */
    public static TraceStore wwdzRtpAPi;
    private static long startTime;

    /**
     * Item and page lookups reuse getRtpStr with empty strings in the other two fields, e.g.
     * getRtpPage("home") calls generateTraceId("home", "", "").
     */
    public static String[] getRtpItem(String eventId) {
        return getRtpStr("", eventId, "");
    }

    public static Map<String, String> getRtpMap() {
        if (wwdzRtpAPi == null) {
            return new HashMap<>();
        }
        return wwdzRtpAPi.getAllConfig();
    }

    public static String[] getRtpPage(String pageName) {
        return getRtpStr(pageName, "", "");
    }

    public static String getRtpRefer() {
        if (wwdzRtpAPi == null) {
            return "NoRtp";
        }
        return wwdzRtpAPi.getTraceId();
    }

    public static String[] getRtpStr(String pageId, String eventId, String extParam) {
        if (wwdzRtpAPi == null) {
            // Callers reading index 0 or 1 still work before initCache has run.
            return new String[]{"", ""};
        }
        return wwdzRtpAPi.generateTraceId(pageId, eventId, extParam);
    }

    public static void initCache(Application application) {
        initCache(application, "rtp_proto.json", "mw1", false);
    }

    public static boolean isRtpItem(String eventId) {
        if (wwdzRtpAPi == null) {
            return false;
        }
        return wwdzRtpAPi.isEnabled(eventId);
    }

    public static void setRtpRefer(String trace) {
        if (wwdzRtpAPi == null) {
            return;
        }
        wwdzRtpAPi.setTraceId(trace);
    }

    public static void initCache(Application context, boolean debug) {
        initCache(context, "rtp_proto.json", "mw1", debug);
    }

    public static void initCache(Application context, String app) {
        initCache(context, "rtp_proto.json", app, false);
    }

    public static void initCache(Application context, String app, boolean debug) {
        initCache(context, "rtp_proto.json", app, debug);
    }

    public static void initCache(Application application, String fileName, String app, boolean debug) {
        startTime = System.currentTimeMillis();
        LogUtil.error("parse", "start==" + startTime);
        // The store is replaced on every call, so a second initCache swaps out the earlier store
        // and the config it loaded.
        wwdzRtpAPi = new TraceStoreImpl(app);
        // wwdzRtpAPi is assigned before setup finishes, so accessors called while registerEvents
        // or loadConfig runs reach the new store, not the fallbacks.
        wwdzRtpAPi.registerEvents();
        wwdzRtpAPi.loadConfig(application, fileName, debug);
    }
}
