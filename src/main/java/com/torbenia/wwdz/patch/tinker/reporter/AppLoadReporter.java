package com.torbenia.wwdz.patch.tinker.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.torbenia.wwdz.tracker.TrackUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Load reporter handed to Tinker: keeps the default handling and reports load problems through
 * the hot-fix track.
 */
public class AppLoadReporter extends DefaultLoadReporter {

    public AppLoadReporter(Context context) {
        super(context);
    }

    /**
     * 补丁文件 md5 不一致
     */
    @Override
    public void onLoadFileMd5Mismatch(File file, int fileType) {
        super.onLoadFileMd5Mismatch(file, fileType);
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("type", "loadFileMd5Mismatch");
            map.put("file", String.valueOf(file));
            map.put("fileType", fileType);
            TrackUtil.get().report().uploadHotFix(map);
        } catch (Throwable ignored) {
        }
    }
}
