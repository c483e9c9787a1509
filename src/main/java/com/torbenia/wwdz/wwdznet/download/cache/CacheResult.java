/*
 * Holds the cache state found for one download request, fixed at construction, plus a settable
 * last-modified value. The last-modified value stays null unless the caller sets it;
 * FileDownloadCache sets it only for partial and full hits.
 */
package com.torbenia.wwdz.wwdznet.download.cache;

/**
 * 下载缓存查询结果
 */
public final class CacheResult {
    /**
     * 缓存状态
     */
    private final WwdzDownloadCacheState state;
    /**
     * 最后更新时间
     */
    private String lastModified;

    public CacheResult(WwdzDownloadCacheState state) {
        this.state = state;
    }

    public String getLastModified() {
        return lastModified;
    }

    public WwdzDownloadCacheState getState() {
        return state;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public String toString() {
        return "WwdzDownloadCacheResult{" +
                "state=" + state +
                ", lastModified='" + lastModified + '\'' +
                '}';
    }
}
