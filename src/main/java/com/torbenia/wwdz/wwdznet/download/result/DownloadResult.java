/*
 * Immutable snapshot of one download's progress or outcome, tying a request to a state, byte
 * counts and a message. Instances come only from the static factories, which fix how the counts
 * and the message are filled for each state. ResultDispatcher reads the state to choose the
 * message type and reads the request to find the callback.
 */
package com.torbenia.wwdz.wwdznet.download.result;

import com.torbenia.wwdz.wwdznet.download.WwdzDownloadRequest;

import java.io.File;

/**
 * 下载结果
 */
public final class DownloadResult {
    private final WwdzDownloadRequest request;
    /**
     * Bytes downloaded and bytes expected. Both are -1 for a failure, and they are equal for a
     * success.
     */
    private final long downloaded;
    private final long total;
    private final WwdzDownloadState state;
    private final String message;

    private DownloadResult(WwdzDownloadRequest request, long downloaded, long total, WwdzDownloadState state) {
        this(request, downloaded, total, state, "");
    }

    private DownloadResult(WwdzDownloadRequest request, long downloaded, long total, WwdzDownloadState state, String message) {
        this.request = request;
        this.downloaded = downloaded;
        this.total = total;
        this.state = state;
        this.message = message;
    }

    /**
     * 取消下载
     */
    public static DownloadResult cancel(WwdzDownloadRequest request, long downloaded, long total) {
        // Keeps the counts reached at the moment of cancellation and sets the message to the
        // literal cancel.
        return new DownloadResult(request, downloaded, total, WwdzDownloadState.CANCEL, "cancel");
    }

    /**
     * 下载中
     *
     * @param downloaded 已下载数量
     * @param total      总数量
     */
    public static DownloadResult downloading(WwdzDownloadRequest request, long downloaded, long total) {
        return new DownloadResult(request, downloaded, total, WwdzDownloadState.DOWNLOADING);
    }

    /**
     * 下载失败
     *
     * @param message 失败原因
     */
    public static DownloadResult fail(WwdzDownloadRequest request, String message) {
        // Both counts are -1 because a failure carries no progress; the message holds the reason
        // the caller passes in.
        return new DownloadResult(request, -1, -1, WwdzDownloadState.FAIL, message);
    }

    /**
     * 下载成功
     *
     * @param total 总数量
     */
    public static DownloadResult success(WwdzDownloadRequest request, long total) {
        // Sets downloaded equal to total; for example, success(request, 2048) reports 2048 of 2048
        // with an empty message.
        return new DownloadResult(request, total, total, WwdzDownloadState.SUCCESS);
    }

    /**
     * 已经下载的数量
     */
    public long getDownloaded() {
        return downloaded;
    }

    /**
     * 下载文件
     */
    public File getFile() {
        // Delegates to the request on each call instead of storing the file.
        return request.getFile();
    }

    /**
     * 下载总数量
     */
    public long getTotal() {
        return total;
    }

    public String getMessage() {
        return message;
    }

    public WwdzDownloadRequest getRequest() {
        return request;
    }

    public WwdzDownloadState getState() {
        return state;
    }
}
