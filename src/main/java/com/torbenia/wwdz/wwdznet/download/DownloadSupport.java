/*
 * Process-wide holder for the app context and the current settings. init must run before anything
 * logs or builds a request, since both read settings directly. init also resets settings to
 * defaults, so setSettings has to come after it.
 */
package com.torbenia.wwdz.wwdznet.download;

import android.content.Context;

import com.torbenia.wwdz.wwdznet.util.LogUtil;

public final class DownloadSupport {
    static DownloadSettings settings;
    static Context appContext;

    public static void setSettings(DownloadSettings settings) {
        DownloadSupport.settings = settings;
    }

    public static void init(Context context) {
        DownloadSupport.appContext = context;
        settings = new DownloadSettings.Builder2().build();
    }

    public static void log(String message) {
        if (!settings.isLogging()) {
            return;
        }
        LogUtil.debug("WwdzDownloadManager", message);
    }
}
