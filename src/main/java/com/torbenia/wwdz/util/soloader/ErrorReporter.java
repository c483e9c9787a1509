package com.torbenia.wwdz.util.soloader;

import android.util.Log;

import com.torbenia.wwdz.tracker.TrackUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Logging and failure reports of the on-demand native libraries (download, unzip, load). A report
 * goes to tracking as an Android track named by its "message" entry, with all entries as
 * parameters.
 */
class ErrorReporter {
    private static final String TAG = "SoLoader";

    static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    static void report(Map<String, String> ext) {
        if (ext == null) {
            return;
        }
        Log.e(TAG, String.valueOf(ext));
        // Reporting must never break the loading flow.
        try {
            Map<String, Object> params = new HashMap<>(ext);
            TrackUtil.get().report().uploadAndroidTrack(ext.get("message"), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void report(String message, Throwable e) {
        Map<String, String> ext = new HashMap<>();
        ext.put("message", message);
        ext.put("errMsg", String.valueOf(e));
        report(ext);
    }
}
