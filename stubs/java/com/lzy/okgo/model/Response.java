// Stand-in for OkGo's Response model: the parsed body or the failure of one request.
package com.lzy.okgo.model;

import okhttp3.Call;

/** Result of a request: body on success, exception on failure. */
public class Response<T> {
    private T body;
    private Throwable exception;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, Call call, okhttp3.Response raw) {
        Response<T> r = new Response<>();
        r.body = body;
        r.rawResponse = raw;
        return r;
    }

    public static <T> Response<T> error(Throwable e, Call call, okhttp3.Response raw) {
        Response<T> r = new Response<>();
        r.exception = e;
        r.rawResponse = raw;
        return r;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }
}
