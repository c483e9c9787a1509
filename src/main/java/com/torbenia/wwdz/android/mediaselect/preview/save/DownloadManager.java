/*
 * Keeps a process-wide registry of in-flight downloads, keyed by tag + "#" + the request's hash
 * code, so groups can be cancelled by tag prefix. enqueue runs its work on the main thread: it
 * validates the URL and target, creates the target file, builds and registers the request, and
 * enqueues it against a lifecycle. The request's result listener reports to the caller's callback
 * and removes the registry entry.
 */
package com.torbenia.wwdz.android.mediaselect.preview.save;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.FileUtils;
import com.torbenia.wwdz.wwdznet.download.WwdzDownloadRequest;
import com.torbenia.wwdz.wwdznet.download.result.DownloadResult;
import com.torbenia.wwdz.util.MainThreadUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * useage: 下载帮助类，主要用于生命周期控制
 */
public class DownloadManager {
    /**
     * Holder idiom: the instance is created lazily and thread-safely when the holder class is
     * first initialized.
     */
    private static final class SingletonHolder {
        public final static DownloadManager instance = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return SingletonHolder.instance;
    }

    private DownloadManager() {

    }

    /**
     * A concurrent map lets cancelByPrefix iterate and remove while result listeners remove
     * entries.
     */
    private final ConcurrentHashMap<String, WwdzDownloadRequest> tasks = new ConcurrentHashMap<>();

    /**
     * For example, prefix "WWDZ_Img" matches "WWDZ_ImgDownload#123". An empty prefix matches every
     * key. Entries removed here make the later remove in handleResult a no-op.
     */
    public void cancelByPrefix(String prefix) {
        if (tasks.size() > 0) {
            Iterator<Map.Entry<String, WwdzDownloadRequest>> iterator = tasks.entrySet().iterator();
            Map.Entry<String, WwdzDownloadRequest> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();
                if (entry.getKey().startsWith(prefix)) {
                    entry.getValue().cancel();
                    iterator.remove();
                }
            }
        }
    }

    public interface DownloadCallback {
        void onFail(boolean cancel, String message);
        void onSuccess();
    }

    /**
     * Validation failures call onFail(false, …) inside the main-thread runnable and register
     * nothing. A null originLifecycle falls back to the process lifecycle.
     */
    public void enqueue(Lifecycle originLifecycle,  String tag, String url, String target, DownloadCallback callback) {
        MainThreadUtils.runOnMainThread(new Runnable() {

            private void handleResult(DownloadCallback callback, String tag, DownloadResult result) {
                switch (result.getState()) {
                    case FAIL:
                        if (callback != null) callback.onFail(false, result.getMessage());
                        break;
                    case CANCEL:
                        if (callback != null) callback.onFail(true, result.getMessage());
                        break;
                    case SUCCESS:
                        if (callback != null) callback.onSuccess();
                        break;
                    default:
                        break;
                }
                // The key is rebuilt from result.getRequest(), so it matches only when that is the
                // request whose hash formed the key at registration.
                String key = tag + "#" + result.getRequest().hashCode();
                tasks.remove(key);
            }

            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    if (callback != null) callback.onFail(false, "未获取到文件地址");
                    return ;
                }
                if (TextUtils.isEmpty(target)) {
                    if (callback != null) callback.onFail(false, "未获取到文件路径");
                    return ;
                }
                // Creates the file and its missing parent directories, or accepts an existing
                // file.
                if (!FileUtils.createOrExistsFile(target)) {
                    if (callback != null) callback.onFail(false, "未获取到本地文件");
                    return ;
                }
                WwdzDownloadRequest.Builder2 builder= new WwdzDownloadRequest.Builder2(url);
                builder.setFile(new File(target));
                builder.setListener(result -> handleResult(callback, tag, result));

                WwdzDownloadRequest request = builder.build();
                String key = tag + "#" + request.hashCode();
                tasks.put(key, request);

                Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
                if (originLifecycle != null) lifecycle = originLifecycle;

                request.enqueue(lifecycle);
            }
        });

    }
}
