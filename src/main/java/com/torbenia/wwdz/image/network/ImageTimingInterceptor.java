/*
 * Measures each image HTTP request in debug builds, logs status, size and running totals, and pops
 * a toast for large or slow images. The counters are static, so every client built by
 * OkHttpClientFactory adds to the same totals. In non-debug builds the request passes straight
 * through untouched.
 */
package com.torbenia.wwdz.image.network;

import android.util.Log;
import android.widget.Toast;

import com.torbenia.wwdz.image.ImageConfig;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ImageTimingInterceptor implements Interceptor {

    /**
     * Static atomics let concurrent requests from several interceptor instances update the totals
     * without locking.
     */
    private static final AtomicLong totalBytes = new AtomicLong();
    private static final AtomicLong totalTimeMs = new AtomicLong();
    private static final AtomicLong requestCount = new AtomicLong();

    private void log(String msg) {
        ImageConfig.log(msg);
    }

    private void logResponse(Response response, long tookMs) {
        try {
            String contentType = response.header("content-type");
            // Responses without an image content type are not counted, so totals cover images
            // only.
            if (contentType == null || !contentType.startsWith("image")) {
                return;
            }
            // A missing or non-numeric content-length counts as 0 bytes, but the request still
            // adds to the time total and the count.
            long size = 0;
            try {
                if (response.header("content-length") != null) {
                    size = Long.parseLong(response.header("content-length"));
                }
            } catch (NumberFormatException e) {
                // ignore
            }
            // The three counters update separately, so a concurrent log line may see totals from
            // slightly different moments.
            long allSize = totalBytes.addAndGet(size);
            long allTookMs = totalTimeMs.addAndGet(tookMs);
            long avgCount = requestCount.incrementAndGet();
            if (response.request().url().url().toString().contains("MTU4NzU0NDQ4MDY0NjI4ODM5Mw")) {
                Log.e("Tag", response.request().url().url().toString());
            }
            log(String.format(Locale.CHINA, "<-- %s %s %s (%dms %.2fKB %s) total: %.2fMB, %dms %d, avg: %.2fms",
                    response.code(), response.message(), response.request().url(),
                    tookMs,
                    size / 1024.0f, size > 200 * 1024 ? "Big" : "",
                    allSize / 1024.0f / 1024.0f, allTookMs, avgCount, allTookMs / avgCount * 1.0f));
            // 200 * 1024 is 204800 bytes; a 250 KB image triggers this toast, and if it also took
            // over 2000 ms both toasts appear.
            if (size > 200 * 1024) {
                showToast(String.format(Locale.CHINA, "<-- Big Image %.2fKB，%dms，请检查 logcat",
                        size / 1024.0f, tookMs));
            }
            if (tookMs > 2000) {
                showToast(String.format(Locale.CHINA, "<-- Slow Image %.2fKB，%dms，请检查 logcat",
                        size / 1024.0f, tookMs));
            }
        } catch (Throwable e) {
            // ignore
        }
    }

    private void showToast(String text) {
        Toast.makeText(ImageConfig.context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Outside debug no timing or logging is done at all.
        if (!ImageConfig.isDebug()) {
            return chain.proceed(chain.request());
        }

        Request request = chain.request();
        long startBeginNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // Failures are logged with the elapsed time and then rethrown, so the caller still
            // sees the original exception.
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startBeginNs);
            log(String.format(Locale.CHINA, "<-- HTTP FAILED: %s %s (%dms)", e.getMessage(), request.url(), tookMs));
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startBeginNs);
        // The logging is done on a rebuilt response while the response from the chain is what gets
        // returned; logResponse swallows every Throwable, so logging can never fail the load.
        logResponse(response.newBuilder().build(), tookMs);
        return response;
    }
}
