package com.torbenia.wwdz.wwdznet.download.result;

/**
 * Life cycle of a download request: NONE until it starts, DOWNLOADING while bytes arrive, then
 * SUCCESS or FAIL, or CANCEL when stopped.
 */
public enum WwdzDownloadState {
    NONE,
    DOWNLOADING,
    SUCCESS,
    FAIL,
    CANCEL
}
