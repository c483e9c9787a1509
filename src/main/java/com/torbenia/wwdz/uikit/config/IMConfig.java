package com.torbenia.wwdz.uikit.config;

/**
 * Only appId and appCacheDir have setters. Nothing in this class changes timeout, retryInterval, retryCount or
 * enabled from 60, 15, 3 and true.
 */
public class IMConfig {
    private String appId;
    /**
     * 超时时间, 默认值 60
     */
    private int timeout = 60;
    /**
     * 重试间隔, 默认值 15
     */
    private int retryInterval = 15;
    /**
     * 重试次数, 默认值 3
     */
    private int retryCount = 3;
    /**
     * 启用标志, 默认值 true
     */
    private boolean enabled = true;

    /**
     * App cache directory for the IM files (PathConstants); null until set, which means the
     * default folder under external storage.
     */
    private String appCacheDir;

    public String getAppCacheDir() {
        return appCacheDir;
    }

    public IMConfig setAppCacheDir(String appCacheDir) {
        this.appCacheDir = appCacheDir;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public IMConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getRetryInterval() {
        return retryInterval;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
