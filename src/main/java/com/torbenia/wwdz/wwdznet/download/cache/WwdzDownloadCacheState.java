package com.torbenia.wwdz.wwdznet.download.cache;

/**
 * How much of a download is already on disk: nothing, part of it (resumable), or all of it.
 */
public enum WwdzDownloadCacheState {
    NO_CACHE,
    PARTIAL_CACHE,
    ALL_CACHE
}
