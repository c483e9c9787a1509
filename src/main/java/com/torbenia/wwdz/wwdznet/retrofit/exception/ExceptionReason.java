package com.torbenia.wwdz.wwdznet.retrofit.exception;

/**
 * User-facing texts for the kinds of request failure.
 */
public enum ExceptionReason {
    /**
     * 解析数据失败
     */
    PARSE_ERROR("解析数据失败"),
    /**
     * 网络问题
     */
    BAD_NETWORK("网络问题"),
    /**
     * 连接错误
     */
    CONNECT_ERROR("网络连接失败,请检查网络"),
    /**
     * 连接超时
     */
    CONNECT_TIMEOUT("网络连接超时,请稍后重试"),
    /**
     * 未知错误
     */
    UNKNOWN_ERROR("服务器开小差,请稍后重试");

    public final String message;

    ExceptionReason(String message) {
        this.message = message;
    }
}
