/*
 * Describes one download and is the public handle for it. Builder2 fills its options from the
 * global settings and a file path resolved from the URL. enqueue and cancel forward to the
 * WwdzDownloadCore singleton from the main thread. The listener proxy records each result's state
 * before passing the result on to the user's listener. The request also observes the lifecycle
 * given to enqueue and stops receiving results on ON_DESTROY.
 */
package com.torbenia.wwdz.wwdznet.download;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torbenia.wwdz.wwdznet.download.dispatch.ResultCallback;
import com.torbenia.wwdz.wwdznet.download.result.DownloadResult;
import com.torbenia.wwdz.wwdznet.download.result.WwdzDownloadState;

import java.io.File;

public final class WwdzDownloadRequest implements LifecycleObserver {
    private final String url;
    private final boolean cacheEnabled;
    private final boolean useHttp;
    @Nullable
    private final ResultCallback listener;
    private final File file;
    private final boolean resumable;

    /**
     * Starts as NONE and changes only through listenerProxy, so it holds the state of the last
     * result dispatched; enqueue and cancel read it to decide whether to act.
     */
    private WwdzDownloadState state = WwdzDownloadState.NONE;
    /**
     * This proxy, not listener, is registered with the dispatcher, so state is updated even when
     * no listener was set.
     */
    private ResultCallback listenerProxy = new ResultCallback() {
        @Override
        public void onResult(@NonNull DownloadResult result) {
            state = result.getState();
            if (listener != null) {
                listener.onResult(result);
            }
        }
    };

    /**
     * 取消下载，该方法会中断下载流程。只能在主线程调用。
     */
    @MainThread
    public void cancel() {
        // Does nothing unless the state is NONE or DOWNLOADING, so a request still waiting (state
        // NONE) is cancelled too. Off-main calls throw only in those states.
        if (state != WwdzDownloadState.DOWNLOADING && state != WwdzDownloadState.NONE) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("必须在主线程调用");
        }
        WwdzDownloadCore.getInstance().cancel(this);
    }

    /**
     * 入队一个下载请求，注意只能在主线程调用。
     *
     * @param lifecycle 生命周期，不能为空。
     */
    @MainThread
    public void enqueue(Lifecycle lifecycle) {
        // Only a request in DOWNLOADING is ignored; any other state, including NONE while still
        // waiting and the finished states, goes on to enqueue.
        if (state == WwdzDownloadState.DOWNLOADING) {
            return;
        }
        if (lifecycle == null) {
            throw new IllegalArgumentException("lifecycle 不能为空");
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("必须在主线程调用");
        }
        // ON_DESTROY of this lifecycle reaches onDestroy, which releases the result callback.
        lifecycle.addObserver(this);
        WwdzDownloadCore.getInstance().enqueue(this);
    }

    @NonNull
    ResultCallback getListenerProxy() {
        return listenerProxy;
    }

    /**
     * 下载保存的文件
     */
    public File getFile() {
        return file;
    }

    /**
     * 是否使用 http 协议
     */
    public boolean isUseHttp() {
        return useHttp;
    }

    /**
     * 只有部分缓存时，是否断点续传
     */
    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * 获取下载链接
     */
    public String getUrl() {
        return url;
    }

    /**
     * 是否使用已有的缓存文件
     */
    public boolean isResumable() {
        return resumable;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        WwdzDownloadCore.getInstance().release(this);
    }

    private WwdzDownloadRequest(Builder2 builder) {
        this.url = builder.url;
        this.cacheEnabled = builder.cacheEnabled;
        this.useHttp = builder.useHttp;
        this.listener = builder.listener;
        this.file = builder.file;
        this.resumable = builder.resumable;
    }

    public static final class Builder2 {
        private final String url;
        @Nullable
        private ResultCallback listener;
        private File file;
        /**
         * Defaults are copied from DownloadSupport.settings when the builder is created, so
         * settings must exist by then, and later changes do not affect an existing builder.
         * cacheEnabled follows useCache, useHttp follows the verbose flag and resumable follows
         * retryOnFailure.
         */
        private boolean cacheEnabled = DownloadSupport.settings.isUseCache();
        private boolean useHttp = DownloadSupport.settings.isVerbose();
        private boolean resumable = DownloadSupport.settings.isRetryOnFailure();

        public Builder2(@NonNull String url) {
            this.url = url;
        }

        public WwdzDownloadRequest build() {
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("url 不能为空");
            }
            // Without an explicit file, the name comes from the URL and the directory from the
            // settings at build time.
            if (file == null) {
                file = DownloadFiles.resolveFile(DownloadSupport.settings.getDirectory(), url);
            }
            return new WwdzDownloadRequest(this);
        }

        public Builder2 setListener(@Nullable ResultCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder2 setFile(File file) {
            if (file == null) {
                throw new IllegalArgumentException("result 不能为空");
            }
            this.file = file;
            return this;
        }
    }
}
