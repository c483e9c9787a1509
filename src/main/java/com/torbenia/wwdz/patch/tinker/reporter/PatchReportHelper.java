package com.torbenia.wwdz.patch.tinker.reporter;

import android.util.Log;

import com.torbenia.wwdz.hotfix.PatchManager;

/**
 * Turns Tinker's patch events into lines of PatchManager's hot-fix report (key "tinkerPatch"),
 * which goes out with the patch result (PatchManager.reportResult).
 */
public class PatchReportHelper {
    private static final String KEY = "tinkerPatch";

    private PatchReportHelper() {
    }

    public static void handleServiceStart() {
        append("patch service start");
    }

    public static void handleInfoCorrupted() {
        append("patch info corrupted");
    }

    public static void handleTypeExtractFail(int errorCode) {
        append("extract fail, code " + errorCode);
    }

    public static void handlePackageCheckFail(int errorCode) {
        append("package check fail, code " + errorCode);
    }

    public static void handleVersionCheckFail() {
        append("version check fail");
    }

    public static void handleDexOptFail(Throwable t) {
        append("dexopt fail: " + Log.getStackTraceString(t));
    }

    public static void handleException(Throwable t) {
        append("patch exception: " + Log.getStackTraceString(t));
    }

    public static void handleResult(long cost, boolean success) {
        append("patch result " + (success ? "success" : "fail") + ", cost " + cost + " ms");
    }

    private static void append(String line) {
        try {
            PatchManager.getInstance().appendReport(KEY, line);
        } catch (Throwable ignored) {
        }
    }
}
