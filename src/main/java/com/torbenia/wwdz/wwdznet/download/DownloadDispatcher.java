/*
 * Runs file downloads with OkHttp on worker threads, with at most maxConcurrent running at once.
 * enqueue posts submit to the main looper, which either starts a DownloadTask on the executor and
 * records it in runningTasks or parks the request in pendingRequests. A task builds a conditional
 * request from the cache state, writes the body to the request's file through a sink, and reports
 * progress and the outcome through the ResultDispatcher. When a task ends it posts markFinished
 * and then startPendingTasks to the main looper, so both collections are touched only there.
 */
package com.torbenia.wwdz.wwdznet.download;

import static java.net.HttpURLConnection.HTTP_NOT_MODIFIED;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.net.HttpURLConnection.HTTP_PARTIAL;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.torbenia.wwdz.wwdznet.download.cache.CacheResult;
import com.torbenia.wwdz.wwdznet.download.cache.DownloadCache;
import com.torbenia.wwdz.wwdznet.download.cache.WwdzDownloadCacheState;
import com.torbenia.wwdz.wwdznet.download.dispatch.ResultDispatcher;
import com.torbenia.wwdz.wwdznet.download.sink.FileSink;
import com.torbenia.wwdz.wwdznet.download.sink.Sink2;
import com.torbenia.wwdz.wwdznet.download.result.DownloadResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.internal.Util;

/**
 * 只能在主线程调用
 */
final class DownloadDispatcher {
    /**
     * Moves work from worker threads back to the main thread, where pendingRequests and
     * runningTasks are read and changed.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;
    private final ResultDispatcher stateStore;
    private final DownloadCache cache;
    /**
     * With no core threads and a SynchronousQueue, each execute hands the task to an idle thread
     * or creates a new one, and idle threads end after 60 seconds. The pool itself has no limit;
     * concurrency is capped only by the maxConcurrent checks in submit and startPendingTasks.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60, TimeUnit.SECONDS,
            new SynchronousQueue<>(), Util.threadFactory("WwdzDownload", false));
    // 需要在主线程访问
    private final Set<WwdzDownloadRequest> pendingRequests = new HashSet<>();
    /**
     * Entries are added when a task starts and removed by markFinished or cancel; its size is what
     * the maxConcurrent checks compare against.
     */
    private final Map<WwdzDownloadRequest, DownloadTask> runningTasks = new HashMap<>();
    private final int maxConcurrent;

    DownloadDispatcher(OkHttpClient client, ResultDispatcher stateStore, DownloadCache cache, int maxConcurrent) {
        this.client = client;
        this.stateStore = stateStore;
        this.cache = cache;
        this.maxConcurrent = maxConcurrent;
    }

    // 只能在主线程调用
    private void startPendingTasks() {
        // Fills free slots from the pending set. Example: maxConcurrent 5, 3 running and 4 pending
        // give count = min(max(0, 5 - 3), 4) = 2, so two tasks start and two stay pending; with 6
        // running, the max keeps count at 0. HashSet order is unspecified, so pending requests do
        // not start in enqueue order.
        int running = runningTasks.size();
        int pending = pendingRequests.size();
        int count = Math.max(0, maxConcurrent - running);
        count = Math.min(count, pending);
        DownloadSupport.log("等待下载的任务： " + count);
        Iterator<WwdzDownloadRequest> iterator = pendingRequests.iterator();
        while (iterator.hasNext() && count > 0) {
            WwdzDownloadRequest pendingRequest = iterator.next();
            iterator.remove();
            DownloadTask pendingTask = new DownloadTask(pendingRequest);
            runningTasks.put(pendingRequest, pendingTask);
            executor.execute(pendingTask);
            count--;
        }
    }

    /**
     * Runs on the main thread through enqueue's post. The request is marked running as soon as its
     * task is started; otherwise it stays pending.
     */
    private void submit(WwdzDownloadRequest request) {
        // Only runningTasks is checked, so when a slot is free a new request starts even while
        // older ones sit in the pending set.
        if (runningTasks.size() < maxConcurrent) {
            DownloadTask task = new DownloadTask(request);
            runningTasks.put(request, task);
            executor.execute(task);
        } else {
            pendingRequests.add(request);
            DownloadSupport.log("当前已达到最大下载数");
        }
    }

    /**
     * Runs on the worker thread at the start of each task. It looks up the cache state and takes
     * one of three paths: delete the local file and fetch it whole, delete a partial file the
     * request may not resume, or add conditional headers so the server can send only the rest or
     * confirm the file is current.
     */
    private okhttp3.Request buildHttpRequest(WwdzDownloadRequest request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        Uri url = Uri.parse(request.getUrl());
        Uri.Builder uriBuilder = url.buildUpon();
        CacheResult cacheResult = cache.query(request);
        DownloadSupport.log("cacheResult: " + cacheResult);
        WwdzDownloadCacheState lastModified = cacheResult.getState();
        File file = request.getFile();
        // File.length gives 0 when the file does not exist; it is read before any deletion below,
        // so the Range start is the partial file's size as it stands.
        long localFileSize = file.length();
        if (request.isUseHttp()) {
            uriBuilder.scheme("http");
        }
        // When resumable is false the cache state is ignored and any existing file is removed, so
        // the response rewrites it from scratch.
        if (!request.isResumable() || lastModified == WwdzDownloadCacheState.NO_CACHE) {
            // 没有缓存，或者本次请求不使用缓存
            DownloadSupport.log("不使用缓存文件");
            if (file.exists()) {
                // noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        } else if (!request.isCacheEnabled() && lastModified == WwdzDownloadCacheState.PARTIAL_CACHE) {
            // 不支持断点续传，且只有部分缓存，那么删除缓存文件
            DownloadSupport.log("不支持断点续传，同时没有全部下载成功");
            if (file.exists()) {
                // noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        } else {
            switch (lastModified) {
                case PARTIAL_CACHE:
                    // 部分缓存
                    builder.header("RANGE", String.format(Locale.CHINA, "bytes=%d-", localFileSize));
                    builder.header("If-Range", cacheResult.getLastModified());
                    DownloadSupport.log(String.format(Locale.CHINA, "resumeDownload: " + "\nRANGE = %s\nIf-Range = %s", String.format(Locale.CHINA, "bytes=%d-", localFileSize), cacheResult.getLastModified()));
                    break;
                case ALL_CACHE:
                    // 完全缓存
                    builder.header("If-Modified-Since", cacheResult.getLastModified());
                    break;
            }
        }
        DownloadSupport.log("download url: " + uriBuilder.toString());
        // The request object is the tag, so cancel can find this call among OkHttp's queued and
        // running calls by identity.
        return builder.url(uriBuilder.toString())
                .tag(request)
                .build();
    }

    /**
     * Posts instead of calling directly, because DownloadTask.run also calls it from worker
     * threads.
     */
    private void scheduleNext() {
        mainHandler.post(this::startPendingTasks);
    }

    @MainThread
    void cancel(@NonNull WwdzDownloadRequest request) {
        // Drops the request wherever it is, so its slot in runningTasks is freed at once, before
        // the worker thread has unwound.
        pendingRequests.remove(request);
        DownloadTask task = runningTasks.remove(request);
        if (task != null) {
            task.cancel();
        }

        // Check other running request http task
        List<Call> queuedCalls = client.dispatcher().queuedCalls();
        List<Call> runningCalls = client.dispatcher().runningCalls();
        for (Call call : queuedCalls) {
            if (call.request().tag() == request) {
                call.cancel();
                DownloadSupport.log("取消还在等待的 http task: " + request.getUrl());
                break;
            }
        }
        for (Call call : runningCalls) {
            if (call.request().tag() == request) {
                DownloadSupport.log("取消已经运行的 http task: " + request.getUrl());
                call.cancel();
                break;
            }
        }
        scheduleNext();
    }

    @MainThread
    void enqueue(@NonNull WwdzDownloadRequest request) {
        // Posting defers submit to a later turn of the main looper, so when enqueue returns the
        // request is in neither collection yet.
        mainHandler.post(() -> submit(request));
    }

    /**
     * One download of one request on an executor thread; the main thread may call cancel while run
     * is in progress, so the fields cancel touches are shared across threads.
     */
    private final class DownloadTask implements Runnable {
        private final WwdzDownloadRequest request;
        /**
         * Volatile so that a cancel from the main thread is seen by the worker, both before it
         * starts and in its catch block.
         */
        volatile boolean cancelled;
        /**
         * Set at the start of run so that cancel can interrupt the worker.
         */
        Thread thread;
        private Sink2 sink;

        public DownloadTask(WwdzDownloadRequest request) {
            this.request = request;
        }

        // 只能在主线程调用
        private void markRunning() {
            // Runs on the main thread via post. submit or startPendingTasks already moved the request
            // to running; this keeps it there.
            pendingRequests.remove(request);
            runningTasks.put(request, this);
        }

        // 只能在主线程调用
        private void markFinished() {
            // Posted from run's finally block after the final result is dispatched, so
            // unregistering comes after the last dispatch.
            runningTasks.remove(request);
            stateStore.unregister(request);
        }

        /**
         * 该方法可以运行在任意线程，之后 DownloadTask 不可重用
         */
        void cancel() {
            // The flag is set first, so if interrupting or closing the sink makes run throw, its
            // catch reports a cancel result and keeps the partial file instead of deleting it.
            cancelled = true;
            Thread curr = this.thread;
            if (curr != null) {
                curr.interrupt();
            }
            // Read into a local because the worker thread assigns sink; flushing before closing
            // pushes buffered bytes to the file, so a later Range request starts after them.
            Sink2 currentSink = this.sink;
            if (currentSink != null) {
                try {
                    currentSink.flush();
                    this.sink.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            // A task cancelled before its thread started returns here, before the try, so it
            // dispatches no result and the finally block does not run.
            if (cancelled) {
                DownloadSupport.log("DownloadTask 已经被取消：" + request.getUrl());
                return;
            }
            this.thread = Thread.currentThread();
            DownloadSupport.log("submitTask: " + request.getUrl());
            mainHandler.post(this::markRunning);
            File file = request.getFile();
            // Stays -1 until a response arrives, so a cancel or failure before then reports -1 as
            // the total; contentLength also gives -1 when the server sends no length.
            long contentRangeTotal = -1;
            long totalBytesRead = 0L;
            try {
                okhttp3.Request requestHttp = buildHttpRequest(request);
                Response response = client.newCall(requestHttp).execute();
                DownloadSupport.log("http code: " + response.code());
                switch (response.code()) {
                    case HTTP_OK:
                        // A 200 carries the full body, either because no range was asked for or
                        // because If-Range did not match, so whatever is on disk is discarded and
                        // the file is rewritten from byte 0. The response is saved to the cache
                        // for later requests.
                        if (file.exists()) {
                            // noinspection ResultOfMethodCallIgnored
                            file.delete();
                        }
                        sink = new FileSink(DownloadSupport.appContext, request.getFile(), DownloadSettings.SEGMENT_SIZE);
                        cache.save(request, response);
                        contentRangeTotal = response.body().contentLength();
                        try (InputStream inputStream = response.body().byteStream()) {
                            DownloadSupport.log("write: " + request.getFile().getAbsolutePath());
                            int len;
                            byte[] buffer = new byte[DownloadSettings.SEGMENT_SIZE];
                            // Each read fills up to 8192 bytes, and every chunk is written,
                            // flushed and reported, so a progress update with the running total
                            // arrives once per chunk.
                            while ((len = inputStream.read(buffer)) != -1) {
                                totalBytesRead += len;
                                sink.write(buffer, 0, len);
                                sink.flush();
                                stateStore.dispatch(DownloadResult.downloading(request, contentRangeTotal, totalBytesRead));
                            }
                            sink.close();
                        }
                        stateStore.dispatch(DownloadResult.success(request, totalBytesRead));
                        break;
                    case HTTP_PARTIAL:
                        // A 206 carries only the missing range, so the total is that range's
                        // length and totalBytesRead counts only this session. Example: with 1,000
                        // bytes on disk of a 3,000-byte file, progress goes from 0 to 2,000 and
                        // success reports 2,000.
                        contentRangeTotal = response.body().contentLength();
                        sink = new FileSink(DownloadSupport.appContext, request.getFile(), DownloadSettings.SEGMENT_SIZE);
                        try (InputStream inputStream = response.body().byteStream()) {
                            // Places the sink at the current end of the file, so new bytes are
                            // appended after the partial data.
                            sink.seek(file.length());
                            DownloadSupport.log("write: " + request.getFile().getAbsolutePath());
                            int len;
                            byte[] buffer = new byte[DownloadSettings.SEGMENT_SIZE];
                            while ((len = inputStream.read(buffer)) != -1) {
                                totalBytesRead += len;
                                sink.write(buffer, 0, len);
                                sink.flush();
                                stateStore.dispatch(DownloadResult.downloading(request, contentRangeTotal, totalBytesRead));
                            }
                            sink.close();
                        }
                        stateStore.dispatch(DownloadResult.success(request, totalBytesRead));
                        break;
                    case HTTP_NOT_MODIFIED:
                        DownloadSupport.log("缓存未过期，命中缓存");
                        response.close();
                        // The cached file is current, so success reports the file's size on disk
                        // rather than bytes read.
                        stateStore.dispatch(DownloadResult.success(request, file.length()));
                        break;
                    default:
                        // Any other status closes the body and fails; the local file and cache
                        // entry are left as they are.
                        response.close();
                        stateStore.dispatch(DownloadResult.fail(request, response.message()));
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                DownloadSupport.log(String.format(Locale.CHINA, "download error: %s %s", request.getUrl(), e.getMessage()));
                // On cancel the partial file and cache entry are kept, so a later request can
                // resume from the file's length.
                if (cancelled) {
                    stateStore.dispatch(DownloadResult.cancel(request, contentRangeTotal, totalBytesRead));
                } else {
                    // 异常情况下，需要把文件删除，之后需要更新整个文件
                    Sink2 currentSink = sink;
                    if (currentSink != null) {
                        try {
                            currentSink.close();
                        } catch (Exception closeError) {
                            closeError.printStackTrace();
                        }
                    }
                    DownloadSupport.log("清除缓存");
                    if (file.exists()) {
                        // noinspection ResultOfMethodCallIgnored
                        file.delete();
                    }
                    // 删除缓存信息
                    cache.remove(request);
                    stateStore.dispatch(DownloadResult.fail(request, e.getMessage()));
                }
            } finally {
                // markFinished is posted before scheduleNext's post, and both run on the main
                // looper in that order, so the finished task has left runningTasks before free
                // slots are counted.
                mainHandler.post(this::markFinished);
                scheduleNext();
            }
        }
    }
}
