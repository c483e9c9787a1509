/*
 * Sends requests through one lazily built OkHttpClient without Retrofit and delivers the result to
 * a ResponseCallback. get resolves the URL against baseUrl, appends any query params and passes it
 * to request, which turns the data into a JSON body, builds a POST or GET and enqueues it
 * asynchronously. The response body is handed over raw when the callback's type is String and
 * otherwise parsed with Gson into that type. Transport failures report ERROR_HTTP, and errors
 * while reading, parsing or running onSuccess report ERROR_LOCAL_CATCH. The client takes WwdzNet's
 * app context at the moment it is first built.
 */
package com.torbenia.wwdz.wwdznet;

import androidx.collection.SimpleArrayMap;

import com.torbenia.wwdz.flutter.intercept.UrlUtil;
import com.torbenia.wwdz.wwdznet.interceptor.AuthHeaderInterceptor;
import com.torbenia.wwdz.wwdznet.interceptor.TimeoutInterceptor;
import com.torbenia.wwdz.wwdznet.normal.ResponseCallback;
import com.torbenia.wwdz.wwdznet.util.GsonUtil;
import com.torbenia.wwdz.wwdznet.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 不使用Retrofit的极简HTTP工具
 */
public class SimpleHttp {

    /**
     * Created on the first request and reused for every later one; it is never rebuilt, so its
     * timeouts, interceptors and the context captured at build time stay fixed.
     */
    private static OkHttpClient client;
    /**
     * Prefix for relative URLs, joined by plain concatenation with no slash handling: baseUrl "X/"
     * and path "a/b" give "X/a/b", so exactly one side must carry the slash.
     */
    public static String baseUrl;

    private static OkHttpClient buildClient() {
        // Each phase gets a 10 second limit; the auth interceptor is given WwdzNet's app context
        // as it is when this runs.
        return new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new TimeoutInterceptor()).addInterceptor(new AuthHeaderInterceptor(WwdzNet.getInstance().getAppContext(), false)).build();
    }

    public static void setBaseUrl(String baseUrl) {
        SimpleHttp.baseUrl = baseUrl;
    }

    static String resolveUrl(String providedUrl) {
        return providedUrl.startsWith("http://") || providedUrl.startsWith("https://") ? providedUrl : baseUrl + providedUrl;
    }

    public static <T> void get(String url, SimpleArrayMap<String, String> params, ResponseCallback<T> responseCallback) {
        // Params are appended only when the map is non-null and non-empty; otherwise the resolved
        // URL is used unchanged.
        url = (params == null || params.isEmpty()) ? resolveUrl(url) : UrlUtil.appendParams(resolveUrl(url), params);
        request("get", url, null, responseCallback);
    }

    /**
     * @param method "post" ,"get"
     */
    static <T> void request(String method, String url, Object data, final ResponseCallback<T> responseCallback) {
        // Starts empty so a GET or null data still yields a body string; String data is sent
        // verbatim and anything else is serialized with Gson.
        String json = "";
        if (data != null) {
            if (data instanceof String) {
                json = data.toString();
            } else {
                json = GsonUtil.toJson(data);
            }
        }
        if (client == null) {
            client = buildClient();
        }
        // The body is built on every call, but only the POST branch uses it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = null;
        // The method is matched case-insensitively, and only "post" and "get" produce a request.
        if (method.equalsIgnoreCase("post")) {
            request = new Request.Builder().url(url).post(requestBody).build();
        } else if (method.equalsIgnoreCase("get")) {
            request = new Request.Builder().url(url).get().build();
        }
        // enqueue returns at once; both callbacks below run on OkHttp's dispatcher thread, not the
        // caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failures such as timeouts or an unreachable host arrive here as
                // ERROR_HTTP; a null callback just skips the report.
                if (responseCallback != null) {
                    responseCallback.onError(WwdzNetErrorType.ERROR_HTTP, e);
                }
                LogUtil.debug("WwdzNet", "onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status code is not examined, so any response with a body, including error
                // statuses, goes down the parse path and on to onSuccess.
                ResponseBody responseBody = response.body();
                try {
                    if (responseBody == null) {
                        if (responseCallback != null) {
                            responseCallback.onError(WwdzNetErrorType.ERROR_HTTP, new NullPointerException("ResponseBody is null"));
                        }
                    } else {
                        // string() reads the whole body into memory in one go.
                        String body = responseBody.string();
                        LogUtil.debug("WwdzNet", "body:" + body);
                        if (responseCallback != null) {
                            Type type = responseCallback.getType();
                            // String is recognised by the textual form of the type; a plain
                            // String.class prints as "class java.lang.String", so only that exact
                            // type skips Gson.
                            if (type != null && type.toString().equalsIgnoreCase("class java.lang.String")) {
                                responseCallback.onSuccess((T) body);
                            } else {
                                // Any other type, including null, is passed to Gson as is, and the
                                // unchecked cast means a mismatch surfaces only where the caller
                                // uses the value.
                                Object result = GsonUtil.fromJsonWithType(body, responseCallback.getType());
                                responseCallback.onSuccess((T) result);
                            }
                        }
                    }
                } catch (Exception e) {
                    if (responseCallback != null) {
                        responseCallback.onError(WwdzNetErrorType.ERROR_LOCAL_CATCH, e);
                    }
                    e.printStackTrace();
                }
            }
        });
    }


}
