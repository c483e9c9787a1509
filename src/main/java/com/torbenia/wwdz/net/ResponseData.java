package com.torbenia.wwdz.net;

/**
 * Body of the app's own API: {"code":1001,"message":"...","data":...}. Code 1001 means success
 * (OkHttpManager and the callers compare against it); success is the server's flag, and when the
 * server omits it a response counts as successful when its code is 1001.
 */
public class ResponseData<T> {

    private int code;
    private String message;
    private T data;
    private Boolean success;
    /** Row count of a paged result when the server sends it beside data; the income blocs copy it over. */
    private long total;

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
        return code == 1001;
    }

    /** Successful (see isSuccess) and carrying data; callers read getData() right after. */
    public boolean dataSuccess() {
        return isSuccess() && data != null;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
