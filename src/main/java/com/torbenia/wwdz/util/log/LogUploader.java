/*
 * Uploads one log file from the "log" folder under the external cache directory, then reports the
 * returned path and the file's numeric stem through the tracker and toasts the result. File names
 * are read as a number before the last dot. The numbers are sorted ascending, and the earliest one
 * not below lastUploadTime is chosen, or the largest if all are below it. The upload is
 * asynchronous, and the outcome is shown only through toasts.
 */
package com.torbenia.wwdz.util.log;

import android.content.Context;
import android.text.TextUtils;

import com.torbenia.wwdz.params.ParamStore;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LogUploader extends Thread {

    public static void uploadLogs(Context context, long lastUploadTime) {
        File dir = new File(context.getExternalCacheDir(), "log");
        if (dir.isDirectory()) {
            File[] logs = dir.listFiles();
            if (logs != null && logs.length > 0) {
                List<Long> logFileDates = new ArrayList<>();
                for (int j = 0; j < logs.length; j++) {
                    String name = logs[j].getName();
                    // A single directory or dot-less name aborts the whole upload rather than
                    // being skipped.
                    if (!TextUtils.isEmpty(name) && name.contains(".") && !logs[j].isDirectory()) {
                        logFileDates.add(ValueUtils.parseLongSafe(name.substring(0, name.lastIndexOf("."))));
                    } else {
                        return;
                    }
                }
                if (logFileDates.size() == 0) {
                    return;
                }
                Collections.sort(logFileDates, new Comparator<Long>() {
                    @Override
                    public int compare(Long o1, Long o2) {
                        return o1.compareTo(o2);
                    }
                });
                int thisPos = 0;
                int i = 0;
                // 寻找不早于上次上传时间的最早日志文件，没有则取最后一个
                for (int size = logFileDates.size(); i < size; i++) {
                    if (logFileDates.get(i) >= lastUploadTime) {
                        break;
                    }
                    thisPos = i;
                }
                if (i >= logFileDates.size()) {
                    i = thisPos;
                }
                // Copied into a final local so the anonymous callback can read it.
                final int logIndex = i;
                // The file name is rebuilt from the parsed number plus ".log", so it must match
                // the original name; for example, "007.log" would be looked up as "7.log".
                OkHttpManager.getInstance().uploadLogFile("/media/image/putLog", new File(dir, logFileDates.get(i) + ".log"), "UploadLog",
                        new JsonCallback2<ResponseData<String>>() {

                            @Override
                            public void onSuccess(ResponseData<String> response) {
                                // A null response ends silently, with no toast.
                                if (response == null) {
                                    return;
                                }
                                ParamStore.ParamBuilder shared = ParamStore.getShared();
                                shared.with("logPath", response.getData());
                                shared.with("logTime", logFileDates.get(logIndex));
                                Map<String, Object> stringObjectMap = shared.takeParams();

                                TrackUtil.get().report().uploadAndroidTrack("Logcat", stringObjectMap);
                                ToastUtils.showToastText(context, "上传成功~");
                            }

                            @Override
                            public void onFailure(WwdzNetErrorType type, Throwable throwable) {
                                ToastUtils.showToastText(context, "上传失败~");
                            }
                        });
            }
        }
    }
}
