package com.torbenia.wwdz.util.okhttp.request;

import android.os.SystemClock;

/**
 * Progress of one request body upload: bytes sent, total bytes (-1 when unknown) and the fraction
 * sent (0..1). changeProgress counts written bytes and reports at most every 300 ms, and always
 * once the whole body is written.
 */
public class UploadProgress {
    private static final long REFRESH_INTERVAL_MS = 300;

    public long totalSize = -1;
    public long currentSize;
    public float fraction;
    private long lastRefreshTime;

    public interface Action {
        void call(UploadProgress progress);
    }

    public static UploadProgress changeProgress(UploadProgress progress, long writeSize, Action action) {
        progress.currentSize += writeSize;
        if (progress.totalSize > 0) {
            progress.fraction = Math.min(1f, progress.currentSize * 1f / progress.totalSize);
        }
        long now = SystemClock.elapsedRealtime();
        boolean finished = progress.totalSize > 0 && progress.currentSize >= progress.totalSize;
        if (now - progress.lastRefreshTime >= REFRESH_INTERVAL_MS || finished) {
            progress.lastRefreshTime = now;
            if (action != null) {
                action.call(progress);
            }
        }
        return progress;
    }
}
