/*
 * Routes download results from any thread to the callback registered for their request, delivering
 * them on the main thread through a Handler. Progress results are queued as message 2 and all
 * other results as message 1. The callback is looked up only when the message is handled, so a
 * request unregistered before then receives nothing.
 */
package com.torbenia.wwdz.wwdznet.download.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.wwdznet.download.DownloadSupport;
import com.torbenia.wwdz.wwdznet.download.WwdzDownloadRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 调度下载结果。
 */
public final class ResultDispatcher {
    private Map<WwdzDownloadRequest, ResultCallback> callbacks = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            com.torbenia.wwdz.wwdznet.download.result.DownloadResult result = (com.torbenia.wwdz.wwdznet.download.result.DownloadResult) msg.obj;
            if (result == null) {
                DownloadSupport.log("result == null, check!!!");
                return;
            }
            // If no callback is registered for the result's request at delivery time, the result
            // is dropped without notice.
            ResultCallback callback = callbacks.get(result.getRequest());
            if (callback != null) {
                callback.onResult(result);
            }
        }
    };

    /**
     * 注册下载结果回调
     *
     * @param request  下载请求
     * @param callback 下载结果回调
     */
    public void register(@NonNull WwdzDownloadRequest request, @NonNull ResultCallback callback) {
        callbacks.put(request, callback);
    }


    /**
     * 调度下载结果
     *
     * @param result 下载结果
     */
    public void dispatch(@NonNull com.torbenia.wwdz.wwdznet.download.result.DownloadResult result) {
        // Only DOWNLOADING takes the progress path; CANCEL, FAIL and SUCCESS all take the terminal
        // path. Each progress message carries its own result, so queued updates are not merged.
        if (result.getState() == com.torbenia.wwdz.wwdznet.download.result.WwdzDownloadState.DOWNLOADING) {
            Message msg = Message.obtain(handler, 2);
            msg.obj = result;
            handler.sendMessage(msg);
        } else {
            // 结束状态时丢弃尚未处理的进度消息
            handler.removeMessages(2);
            // Queued after the removal, so the terminal result is never followed by a progress
            // update that was posted before it but not yet handled.
            Message msg = Message.obtain(handler, 1);
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    /**
     * 取消注册下载结果回调
     *
     * @param result 下载请求
     */
    public void unregister(@NonNull WwdzDownloadRequest result) {
        callbacks.remove(result);
    }
}
