package com.torbenia.wwdz.pb;

import android.util.Log;

/**
 * Debug log of the pb tracking layer.
 */
public class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
