// Stand-in for the Huawei HMS Scan Kit: there is no camera scanner here, so no scan is started.
package com.huawei.hms.hmsscankit;

import android.app.Activity;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/** Starts the scanner. */
public class ScanUtil {
    /** Intent extra that carries the HmsScan result. */
    public static final String RESULT = "SCAN_RESULT";

    /** The stand-in's own code: no scanner. */
    static final int ERROR_NO_SCANNER = -1;

    /** Starts nothing (no scanner here), so no result comes back; returns ERROR_NO_SCANNER. */
    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        return ERROR_NO_SCANNER;
    }
}
