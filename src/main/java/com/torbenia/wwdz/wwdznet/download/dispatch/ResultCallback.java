package com.torbenia.wwdz.wwdznet.download.dispatch;

import androidx.annotation.NonNull;

/**
 * 下载结果回调。
 *
 */
public interface ResultCallback {
    /**
     * 下载结果回调。
     *
     * @param result 下载结果
     */
    void onResult(@NonNull com.torbenia.wwdz.wwdznet.download.result.DownloadResult result);
}
