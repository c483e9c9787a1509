package com.torbenia.wwdz.compressor;

import android.util.Log;

/**
 * Debug log of the compressors.
 */
public class CompressLog {
    private static final String TAG = "Compressor";

    private CompressLog() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg == null ? "null" : msg);
    }
}
