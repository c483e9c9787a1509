package com.torbenia.wwdz.common.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.okhttp.api.ApiHost;
import com.torbenia.wwdz.util.okhttp.request.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Client of the app's own (non-gateway) API, in OkGo callback style. A url starting with "/" is put
 * after ApiHost.getBaseUrl(), read on every call so an environment switch applies at once; a full
 * url is used as is. Every request carries RequestParams.getHeaders(). GET forms append their
 * params as query parameters; POST forms send them as a JSON body (Gson); upload forms send a
 * multipart form. Callbacks run on the main thread: onStart, then onSuccess or onError, then
 * onFinish.
 */
public class HttpClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;
    private final OkHttpClient uploadClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        uploadClient = client.newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    private static class Holder {
        private static final HttpClient INSTANCE = new HttpClient();
    }

    public static HttpClient getInstance() {
        return Holder.INSTANCE;
    }

    // region GET
    public <T> void get(String url, ResponseCallback<T> callback) {
        get(url, null, callback);
    }

    public <T> void get(String url, Map<String, ?> params, ResponseCallback<T> callback) {
        execute(client, buildGet(url, params, null), callback);
    }

    public <T> void fetch(String url, ResponseCallback<T> callback) {
        get(url, null, callback);
    }

    public <T> void fetch(String url, Map<String, ?> params, ResponseCallback<T> callback) {
        get(url, params, callback);
    }

    public <T> void getWithParams(String url, Map<String, ?> params, ResponseCallback<T> callback) {
        get(url, params, callback);
    }

    public <T> void request(String url, ResponseCallback<T> callback) {
        get(url, null, callback);
    }

    /**
     * GET tagged with tag, so cancelTag(tag) can stop it.
     */
    public <T> void requestWithTag(String url, Object tag, ResponseCallback<T> callback) {
        execute(client, buildGet(url, null, tag), callback);
    }
    // endregion

    // region POST (JSON body)
    public <T> void post(String url, ResponseCallback<T> callback) {
        post(url, null, callback);
    }

    public <T> void post(String url, Object params, ResponseCallback<T> callback) {
        execute(client, buildPost(url, params, null), callback);
    }

    public <T> void request(String url, Object params, ResponseCallback<T> callback) {
        post(url, params, callback);
    }

    public <T> void requestWithParams(String url, Object params, ResponseCallback<T> callback) {
        post(url, params, callback);
    }

    public <T> void sendRequest(String url, Object params, ResponseCallback<T> callback) {
        post(url, params, callback);
    }

    public <T> void submit(String url, Object params, ResponseCallback<T> callback) {
        post(url, params, callback);
    }

    /**
     * isJson false sends the params as a form instead of a JSON body.
     */
    public <T> void postJson(String url, Map<String, ?> params, boolean isJson, ResponseCallback<T> callback) {
        if (isJson) {
            post(url, params, callback);
            return;
        }
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        Request request;
        try {
            request = newBuilder(url, null).post(form.build()).build();
        } catch (RuntimeException e) {
            fail(callback, e, null, null);
            return;
        }
        execute(client, request, callback);
    }
    // endregion

    // region upload (multipart)
    /**
     * File values go as file parts named by their key, other values as text fields.
     */
    public <T> void upload(String url, Map<String, ?> params, ResponseCallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean hasPart = false;
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (entry.getKey() == null || value == null) {
                    continue;
                }
                if (value instanceof File) {
                    File file = (File) value;
                    body.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(RequestParams.guessMimeType(file.getName()), file));
                } else {
                    body.addFormDataPart(entry.getKey(), String.valueOf(value));
                }
                hasPart = true;
            }
        }
        if (!hasPart) {
            fail(callback, new IllegalArgumentException("upload has no parts"), null, null);
            return;
        }
        Request request;
        try {
            request = newBuilder(url, null).post(body.build()).build();
        } catch (RuntimeException e) {
            fail(callback, e, null, null);
            return;
        }
        execute(uploadClient, request, callback);
    }

    public <T> void postFiles(String url, Map<String, ?> params, ResponseCallback<T> callback) {
        upload(url, params, callback);
    }

    /**
     * Uploads the file at path as the part fileKey, with the type number sent as the field "type".
     */
    public <T> void upload(String url, int type, String fileKey, String path, ResponseCallback<T> callback) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            fail(callback, new IOException("file not found: " + path), null, null);
            return;
        }
        java.util.LinkedHashMap<String, Object> params = new java.util.LinkedHashMap<>();
        params.put("type", type);
        params.put(TextUtils.isEmpty(fileKey) ? "file" : fileKey, new File(path));
        upload(url, params, callback);
    }
    // endregion

    /**
     * Cancels every queued or running call carrying this tag.
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (OkHttpClient c : new OkHttpClient[]{client, uploadClient}) {
            for (Call call : c.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (Call call : c.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * "/a/b" becomes base + "/a/b"; "http..." stays.
     */
    public static String toUrl(String url) {
        if (url == null) {
            url = "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = ApiHost.getBaseUrl();
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        if (!base.endsWith("/") && !url.startsWith("/")) {
            return base + "/" + url;
        }
        return base + url;
    }

    private Request.Builder newBuilder(String url, Object tag) {
        Request.Builder builder = new Request.Builder().url(toUrl(url)).headers(RequestParams.getHeaders());
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    private <T> Request buildGet(String url, Map<String, ?> params, Object tag) {
        HttpUrl httpUrl = HttpUrl.parse(toUrl(url));
        if (httpUrl == null) {
            return null;
        }
        if (params != null && !params.isEmpty()) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            httpUrl = urlBuilder.build();
        }
        Request.Builder builder = new Request.Builder().url(httpUrl).headers(RequestParams.getHeaders()).get();
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    private Request buildPost(String url, Object params, Object tag) {
        String json;
        if (params == null) {
            json = "{}";
        } else if (params instanceof String) {
            json = (String) params;
        } else {
            json = GsonUtil.toJsonNoHtmlEscape(params);
        }
        try {
            return newBuilder(url, tag).post(RequestBody.create(JSON, json)).build();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private <T> void execute(OkHttpClient httpClient, final Request request, final ResponseCallback<T> callback) {
        if (callback != null) {
            mainHandler.post(callback::onStart);
        }
        if (request == null) {
            fail(callback, new IllegalArgumentException("bad url"), null, null);
            return;
        }
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e, call, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    if (callback == null) {
                        return;
                    }
                    final T body = callback.convertResponse(raw);
                    final Response<T> response = Response.success(body, call, raw);
                    mainHandler.post(() -> {
                        try {
                            callback.onSuccess(response);
                        } finally {
                            callback.onFinish();
                        }
                    });
                } catch (Throwable e) {
                    fail(callback, e, call, raw);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private <T> void fail(final ResponseCallback<T> callback, Throwable e, Call call, okhttp3.Response raw) {
        if (callback == null) {
            return;
        }
        final Response<T> response = Response.error(e, call, raw);
        mainHandler.post(() -> {
            try {
                callback.onError(response);
            } finally {
                callback.onFinish();
            }
        });
    }
}
