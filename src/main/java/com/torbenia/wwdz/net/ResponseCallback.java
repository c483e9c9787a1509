package com.torbenia.wwdz.net;

import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.wwdznet.util.GsonUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * OkGo-style callback of common.http.HttpClient. T is read from the subclass's type argument, e.g.
 * new ResponseCallback<ResponseData<Foo>>() {}; a raw subclass gets the body as a String. Both
 * callbacks run on the main thread.
 */
public abstract class ResponseCallback<T> {

    private Type type;

    public ResponseCallback() {
        try {
            Type superType = getClass().getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                type = ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Type getType() {
        return type;
    }

    /**
     * Called before the request is sent.
     */
    public void onStart() {
    }

    /**
     * The parsed body is in response.body(). Subclasses override this; some call super first, so
     * the default does nothing, like onStart and onFinish.
     */
    public void onSuccess(Response<T> response) {
    }

    /**
     * The failure is in response.getException(). The default only prints it.
     */
    public void onError(Response<T> response) {
        if (response != null && response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    /**
     * Called after onSuccess or onError.
     */
    public void onFinish() {
    }

    /**
     * Turns the HTTP response into T on the worker thread. A non-2xx status or an unparseable body
     * throws, which reaches onError.
     */
    @SuppressWarnings("unchecked")
    public T convertResponse(okhttp3.Response raw) throws IOException {
        if (!raw.isSuccessful()) {
            throw new IOException("HTTP " + raw.code() + " " + raw.message());
        }
        ResponseBody body = raw.body();
        if (body == null) {
            throw new IOException("ResponseBody is null");
        }
        String json = body.string();
        if (type == null || type == String.class) {
            return (T) json;
        }
        T result = GsonUtil.getGson().fromJson(json, type);
        if (result == null) {
            throw new IOException("Response convert is null");
        }
        return result;
    }
}
