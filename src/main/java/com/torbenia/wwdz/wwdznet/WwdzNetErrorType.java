package com.torbenia.wwdz.wwdznet;

/**
 * Why a request failed, as passed to WwdzObserver.onFailure and NetWatcher.onFailure.
 */
public enum WwdzNetErrorType {
    /**
     * HTTP 请求失败：连接、超时、非2xx等网络层错误
     */
    ERROR_HTTP,
    /**
     * 业务错误：网关返回成功但业务失败
     */
    ERROR_BUSINESS,
    /**
     * 网关错误或未知code
     */
    ERROR_OTHER,
    /**
     * 本地捕获的异常，如回调中抛出的异常、解析失败
     */
    ERROR_LOCAL_CATCH,
    /**
     * 由上层业务自行定义的错误
     */
    ERROR_SUPER
}
