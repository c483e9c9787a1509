/*
 * Holds global download options, built once through Builder2 and read by DownloadSupport, the
 * dispatcher and each request builder. Values left unset keep the builder defaults: cache and
 * retry on, logging and verbose off, five concurrent downloads and no fixed directory.
 */
package com.torbenia.wwdz.wwdznet.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * 文件存储：默认存储到外部下载目录，不可用时使用缓存目录。文件名取自 url，取不到时使用 url 的 md5。
 */
public final class DownloadSettings {
    /**
     * Serves as both the read buffer size and the FileSink segment size in DownloadDispatcher.
     */
    static final int SEGMENT_SIZE = 8192;
    private final boolean useCache;
    private final boolean verbose; // 是否使用 http 协议
    private final boolean logging;
    private final int maxConcurrent;
    @Nullable
    private final File directory;
    private final boolean retryOnFailure;

    public int getMaxConcurrent() {
        return maxConcurrent;
    }

    public boolean isLogging() {
        return logging;
    }

    @NonNull
    public File getDirectory() {
        // A null directory is resolved on every call, so the default location can move between
        // external and cache storage as the storage permission changes.
        return directory == null ? DownloadFiles.getDownloadDir() : directory;
    }

    /**
     * Gives the default for a request's useHttp, which switches the URL scheme to http.
     */
    public boolean isVerbose() {
        return verbose;
    }

    public boolean isUseCache() {
        return useCache;
    }

    /**
     * Gives the default for a request's resumable flag, which decides whether an existing file and
     * cache entry are reused.
     */
    public boolean isRetryOnFailure() {
        return retryOnFailure;
    }

    private DownloadSettings(Builder2 builder) {
        this.useCache = builder.useCache;
        boolean legacyFlag = builder.legacyFlag;
        this.verbose = builder.verbose;
        this.logging = builder.logging;
        this.maxConcurrent = builder.maxConcurrent;
        this.directory = builder.directory;
        this.retryOnFailure = builder.retryOnFailure;
    }

    public static final class Builder2 {
        private boolean useCache = true;
        private boolean legacyFlag = false;
        private boolean verbose = false;
        private boolean logging = false;
        private int maxConcurrent = 5;
        @Nullable
        private File directory;
        private boolean retryOnFailure = true;

        public DownloadSettings build() {
            return new DownloadSettings(this);
        }

        public Builder2 setMaxConcurrent(int maxConcurrent) {
            this.maxConcurrent = maxConcurrent;
            return this;
        }

        public Builder2 setLogging(boolean logging) {
            this.logging = logging;
            return this;
        }

        public Builder2 setUseCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }
    }
}
