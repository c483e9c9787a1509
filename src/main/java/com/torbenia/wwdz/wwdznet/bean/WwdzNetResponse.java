package com.torbenia.wwdz.wwdznet.bean;

/**
 * Gateway response: {"code":1001,"message":"...","success":true,"data":{...}}. code 1001 is the
 * gateway's success code; codes up to 1000 are gateway errors and larger ones business errors.
 * success is the server's own flag; when the server omits it, a response counts as successful when
 * its code is 1001. bizSuccess is false only when the server says so.
 * apiPath, requestHeaders, requestDuration, cache and startCacheMode are filled in locally.
 */
public class WwdzNetResponse<T> {

    public static final int CODE_SUCCESS = 1001;

    private int code;
    private String message;
    private T data;
    private Boolean success;
    private Boolean bizSuccess;
    /** The caller's address as the server saw it (sent by the tracker upload endpoint). */
    private String clientIp;

    private String apiPath;
    private String requestHeaders;
    private long requestDuration;
    private boolean cache;
    private boolean startCacheMode;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        if (success != null) {
            return success;
        }
        return code == CODE_SUCCESS;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isBizSuccess() {
        return bizSuccess == null || bizSuccess;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getApiPath() {
        return apiPath;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    public String getRequestHeaders() {
        return requestHeaders;
    }

    public void setRequestHeaders(String requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public long getRequestDuration() {
        return requestDuration;
    }

    public void setRequestDuration(long requestDuration) {
        this.requestDuration = requestDuration;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isStartCacheMode() {
        return startCacheMode;
    }

    public void setStartCacheMode(boolean startCacheMode) {
        this.startCacheMode = startCacheMode;
    }
}
