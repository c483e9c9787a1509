// Stand-in for the Tencent x5 web view SDK setup. The real x5 core is downloaded at run time and is
// native; the stand-in never has it, so every web view is the system WebView: the version is 0 and
// initX5Environment reports core-init finished and view-init false (no x5) on the main thread.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private static final Map<String, Object> settings = new HashMap<String, Object>();
    private static boolean downloadWithoutWifi;
    private static boolean forcedSysWebView;

    public static int getTbsVersion(Context context) {
        return 0;
    }

    public static void forceSysWebView() {
        forcedSysWebView = true;
    }

    public static void initTbsSettings(Map<String, Object> map) {
        if (map != null) {
            settings.putAll(map);
        }
    }

    public static void setDownloadWithoutWifi(boolean value) {
        downloadWithoutWifi = value;
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
