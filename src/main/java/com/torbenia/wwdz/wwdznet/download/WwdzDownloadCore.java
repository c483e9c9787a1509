/*
 * Process-wide entry point that wires an OkHttp client, a ResultDispatcher and a file-backed cache
 * into one DownloadDispatcher. enqueue registers the request's callback proxy and hands the
 * request to the dispatcher, cancel goes straight to the dispatcher, and release only unregisters
 * the callback. A network interceptor wraps the response bodies of download calls in a
 * byte-counting body.
 */
package com.torbenia.wwdz.wwdznet.download;

import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.torbenia.wwdz.wwdznet.download.cache.DownloadCache;
import com.torbenia.wwdz.wwdznet.download.cache.FileDownloadCache;
import com.torbenia.wwdz.wwdznet.download.dispatch.ResultDispatcher;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

final class WwdzDownloadCore implements LifecycleObserver {
    private final ResultDispatcher stateStore;
    private final DownloadCache cache;
    private final DownloadDispatcher dispatcher;

    /**
     * Built lazily on the first getInstance. The concurrency limit is read from
     * DownloadSupport.settings here, once, so settings replaced later do not change it.
     */
    WwdzDownloadCore() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(chain -> {
                    Response originalResponse = chain.proceed(chain.request());
                    Object tag = chain.request().tag();
                    // Calls without a WwdzDownloadRequest tag are returned unchanged.
                    if (tag instanceof WwdzDownloadRequest) {
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), (bytesRead, contentLength, done) -> {

                                }))
                                .build();
                    } else {
                        return originalResponse;
                    }
                })
                .build();
        stateStore = new ResultDispatcher();
        cache = new FileDownloadCache();
        dispatcher = new DownloadDispatcher(okHttpClient, stateStore, cache, DownloadSupport.settings.getMaxConcurrent());
        // 监听app生命周期
        ProcessLifecycleOwner
                .get()
                .getLifecycle()
                .addObserver(this);
    }

    static WwdzDownloadCore getInstance() {
        return SingletonHolder.INSTANCE;
    }


    @MainThread
    void cancel(WwdzDownloadRequest request) {
        DownloadSupport.log("取消下载：" + request.getUrl());
        dispatcher.cancel(request);
    }

    @MainThread
    void enqueue(WwdzDownloadRequest request) {
        DownloadSupport.log("入队下载：" + request.getUrl());
        // Registered before the dispatcher is told, so results the task dispatches reach the
        // proxy, which also updates the request's state.
        stateStore.register(request, request.getListenerProxy());
        dispatcher.enqueue(request);
    }

    @MainThread
    void release(WwdzDownloadRequest request) {
        // Only stops result delivery; a download in progress is not cancelled.
        stateStore.unregister(request);
    }

    private interface ProgressListener {
        void onProgress(long bytesRead, long contentLength, boolean done);
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final ProgressListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public BufferedSource source() {
            // Wrapped once and kept, so repeated source calls share one buffer and one running
            // byte count.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // done is true on the read that returns -1, and the total passed then is the
                    // sum of all earlier reads.
                    listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }

    private static final class SingletonHolder {
        /**
         * Holder idiom: the class, and so the instance, is initialized on the first getInstance
         * call, and class initialization guards against concurrent creation.
         */
        private static final WwdzDownloadCore INSTANCE = new WwdzDownloadCore();
    }
}
