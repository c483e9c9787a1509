/*
 * Keeps a process-wide registry of file downloads keyed by a caller tag, so a caller can later
 * cancel every download it started. download checks the URL and target path, prepares the file,
 * builds a WwdzDownloadRequest whose listener reports back through DownloadCallback, stores it
 * under "tag#hashCode" and enqueues it against a lifecycle. The result listener and cancelByPrefix
 * both remove entries from the shared map. All of download's work runs inside the Runnable handed
 * to MainThreadUtils.post, so even argument failures reach the callback from that Runnable rather
 * than before download returns.
 */
package com.torbenia.wwdz.util.download2;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.FileUtils;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.wwdznet.download.WwdzDownloadRequest;
import com.torbenia.wwdz.wwdznet.download.result.DownloadResult;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {
    /**
     * Live requests keyed by tag + "#" + request hashCode; a concurrent map because entries are
     * added in download, removed by result listeners and removed while iterating in
     * cancelByPrefix.
     */
    private final ConcurrentHashMap<String, WwdzDownloadRequest> requests = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return DownloadManager.SingletonHolder.INSTANCE;
    }

    /**
     * Holder class loaded on the first getInstance call, so the single instance is created lazily
     * and once through class-initialisation rules.
     */
    public static final class SingletonHolder {
        public static final DownloadManager INSTANCE = new DownloadManager();
    }

    private DownloadManager() {
    }

    public void download(String tag, String url, String path, DownloadCallback callback) {
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    if (callback != null) {
                        callback.onFail(false, "未获取到文件地址");
                    }
                    return;
                }
                if (TextUtils.isEmpty(path)) {
                    if (callback != null) {
                        callback.onFail(false, "未获取到文件路径");
                    }
                    return;
                }
                File file = new File(path);
                // Creates the file, and any missing parent folders, when absent; false means it
                // neither existed nor could be created, which is reported as a non-cancel failure.
                if (!FileUtils.createOrExistsFile(path)) {
                    if (callback != null) {
                        callback.onFail(false, "未获取到本地文件");
                    }
                    return;
                }
                WwdzDownloadRequest.Builder2 builder = new WwdzDownloadRequest.Builder2(url);
                builder.setFile(file);
                builder.setListener(result -> dispatchResult(callback, tag, result));

                WwdzDownloadRequest request = builder.build();
                // The hashCode suffix lets one tag own several requests at once; dispatchResult
                // rebuilds the same key from result.getRequest(), so that must be this request
                // object for its entry to be found and removed.
                String key = tag + "#" + request.hashCode();
                requests.put(key, request);

                Lifecycle applicationLifecycle = ProcessLifecycleOwner.get().getLifecycle();
                Lifecycle targetLifecycle = null;
                // The "AppDownload" tag always binds to the process lifecycle; any other tag binds
                // to the top activity's lifecycle when it is a FragmentActivity, and otherwise to
                // the process lifecycle.
                if (!"AppDownload".equals(tag)) {
                    if (ActivityStack.getInstance().getTopActivity() instanceof FragmentActivity) {
                        FragmentActivity activity = (FragmentActivity) ActivityStack.getInstance().getTopActivity();
                        targetLifecycle = activity.getLifecycle();
                    } else {
                        targetLifecycle = applicationLifecycle;
                    }
                } else {
                    targetLifecycle = applicationLifecycle;
                }

                // An enqueue failure is logged, its entry is removed from requests and the callback
                // receives onFail.
                try {
                    request.enqueue(targetLifecycle);
                } catch (Exception e) {
                    e.printStackTrace();
                    requests.remove(key);
                    if (callback != null) {
                        callback.onFail(false, e.getMessage());
                    }
                }
            }

            private void dispatchResult(DownloadCallback callback, String tag, DownloadResult result) {
                // FAIL maps to onFail(false, msg), CANCEL to onFail(true, msg) and SUCCESS to
                // onSuccess; any other state calls nothing, but the entry is still removed below.
                switch (result.getState()) {
                    case FAIL:
                        if (callback != null) {
                            callback.onFail(false, result.getMessage());
                        }
                        break;
                    case CANCEL:
                        if (callback != null) {
                            callback.onFail(true, result.getMessage());
                        }
                        break;
                    case SUCCESS:
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        break;
                    default:
                        break;
                }
                String key = tag + "#" + result.getRequest().hashCode();
                // Removing a key that cancelByPrefix has already dropped is a no-op.
                requests.remove(key);
            }
        });
    }

    /**
     * Cancels and unregisters every request whose key starts with prefix; a tag matches all its
     * "tag#…" keys but also keys of any longer tag with the same start, e.g. prefix "img" matches
     * "img2#…", and an empty prefix matches every request.
     */
    public void cancelByPrefix(String prefix) {
        if (requests.size() <= 0) {
            return;
        }
        Iterator<Map.Entry<String, WwdzDownloadRequest>> iterator = requests.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, WwdzDownloadRequest> entry = iterator.next();
            if (entry.getKey().startsWith(prefix)) {
                WwdzDownloadRequest request = entry.getValue();
                request.cancel();
                // Iterator.remove on the ConcurrentHashMap entry view drops the entry without a
                // ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    /**
     * onFail's cancel flag is true only for a CANCEL result; argument, file and enqueue failures
     * pass false.
     */
    public interface DownloadCallback {
        void onSuccess();

        void onFail(boolean cancel, String msg);
    }
}
