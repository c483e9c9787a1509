package com.torbenia.wwdz.util;

import android.text.TextUtils;

import com.torbenia.wwdz.util.download2.DownloadManager;

import java.io.File;

/**
 * Fetches the Songti font that FontLoader.getLocalSongtiTypeface reads from the cache directory
 * (font_local_cache/STSongti-SC-Black-01.ttf, checked against its MD5). The font address comes from
 * the config center; once a file that passes the check is there, FontLoader's local cache is
 * switched on.
 */
public class FontLocalUtils {

    /** Config-center key of the font address (the app holds no address of its own). */
    public static final String KEY_LOCAL_FONT_URL = "localFontUrl";

    private static final String FONT_DIR = "/font_local_cache";
    private static final String FONT_NAME = "STSongti-SC-Black-01.ttf";
    private static final String FONT_MD5 = "8708665968180db22bf7866f0d2b4993";

    public static void downloadFont() {
        try {
            File file = new File(AppContextHolder.getApplication().getCacheDir() + FONT_DIR, FONT_NAME);
            if (file.exists() && FileChecker.verify(file, FONT_MD5)) {
                FontLoader.useLocalFontCache = true;
                return;
            }
            String url = WwdzConfigHelper.getConfig(KEY_LOCAL_FONT_URL, "");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (file.exists()) {
                // A file that fails the check is replaced.
                file.delete();
            }
            DownloadManager.getInstance().download("FontLocal", url, file.getAbsolutePath(), new DownloadManager.DownloadCallback() {
                @Override
                public void onSuccess() {
                    FontLoader.useLocalFontCache = FileChecker.verify(file, FONT_MD5);
                }

                @Override
                public void onFail(boolean cancel, String msg) {
                    LogConfig.logInfo("font download failed: " + msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
