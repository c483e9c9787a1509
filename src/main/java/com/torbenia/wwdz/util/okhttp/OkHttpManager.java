/*
 * Singleton wrapper around two OkHttp clients: a default one with 20-second timeouts and a
 * big-file one with 60-second timeouts. Public methods check the API path, prefix the base URL and
 * pass control to doRequest for JSON POST or GET, or to doRequestUpload and doRequestUploadSync
 * for multipart file uploads. Asynchronous calls hand the raw response body to the callback's
 * convert, or report a WwdzNetErrorType through postFailure. init is expected to fill the base URL
 * and both clients, but every path creates whatever is still null on first use. cancelTag finds
 * calls through the request tag in both clients' dispatchers.
 */
package com.torbenia.wwdz.util.okhttp;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.reflect.TypeToken;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.okhttp.api.ApiHost;
import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;
import com.torbenia.wwdz.util.okhttp.logger.HttpLoggerInterceptor;
import com.torbenia.wwdz.util.okhttp.request.RequestParams;
import com.torbenia.wwdz.util.okhttp.request.UploadProgressRequestBody;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp 封装类
 */
public class OkHttpManager {
    private static final String TAG = "OkHttpManager";
    /**
     * Connect, read and write timeout, in seconds, for the default client used by JSON requests
     * and image uploads.
     */
    private static final int DEFAULT_TIMEOUT = 20;
    /**
     * Same three timeouts, in seconds, for the client used by video and log uploads and by every
     * synchronous upload.
     */
    private static final int UPLOAD_TIMEOUT = 60;
    /**
     * Tag cancelled by the no-argument cancelTag; nothing in this class assigns it, so it only
     * matches uploads whose caller passed it as the tag.
     */
    public static final String DEFAULT_TAG = "-999";

    //common
    private OkHttpClient defaultClient;
    private OkHttpClient bigFileClient;
    /**
     * Host prefix joined to every apiPath, as in baseUrl + "/user/info"; cached once read.
     */
    private String baseUrl;

    //单例
    private static class HttpHolder {
        /**
         * Built when HttpHolder is first loaded, which the JVM's class initialization makes lazy
         * and thread-safe without locking.
         */
        private static final OkHttpManager INSTANCE = new OkHttpManager();
    }

    public static OkHttpManager getInstance() {
        return HttpHolder.INSTANCE;
    }


    public void init() {
        // Calling init again re-reads the host and replaces both clients with new instances.
        baseUrl = ApiHost.getBaseUrl();

        //默认client
        defaultClient = createOkHttpClient(DEFAULT_TIMEOUT);

        //文件类型client
        bigFileClient = createOkHttpClient(UPLOAD_TIMEOUT);

    }

    /**
     * The host init read; before init has run (MainActivity runs it in its delayed start) the current
     * host, as the clients below fall back too.
     */
    private String getBaseUrl() {
        if (baseUrl == null) {
            baseUrl = ApiHost.getBaseUrl();
        }
        return baseUrl;
    }

    /**
     * Connect, read and write timeouts all get the same value; dev builds also log full request
     * and response bodies through an interceptor.
     */
    private OkHttpClient createOkHttpClient(int timeout) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (Builder.isDevBuild()) {
            HttpLoggerInterceptor loggerInterceptor = new HttpLoggerInterceptor("OkHttp");
            loggerInterceptor.setPrintLevel(HttpLoggerInterceptor.Level.BODY);
            loggerInterceptor.setColorLevel(Level.INFO);
            builder.addInterceptor(loggerInterceptor);
        }
        builder.connectTimeout(timeout, TimeUnit.SECONDS);
        builder.readTimeout(timeout, TimeUnit.SECONDS);
        builder.writeTimeout(timeout, TimeUnit.SECONDS);

        return builder.build();
    }

    public <T> void post(String apiPath, Object params, final JsonCallback2<T> callback) {
        // An empty path or one without a leading "/" throws synchronously on the caller's thread,
        // before any request is built.
        if (TextUtils.isEmpty(apiPath) || !apiPath.startsWith("/")) {
            throw new RuntimeException("请检查接口path是否正确！");
        }
        doRequest("post", getBaseUrl() + apiPath, params, callback);
    }

    public <T> void get(String apiPath, final JsonCallback2<T> callback) {
        if (TextUtils.isEmpty(apiPath) || !apiPath.startsWith("/")) {
            throw new RuntimeException("请检查接口path是否正确！");
        }
        doRequest("get", getBaseUrl() + apiPath, null, callback);
    }

    /**
     * 手动设置完整URL
     */
    public <T> void getWithoutBaseUrl(String url, final JsonCallback2<T> callback) {
        // Only emptiness is checked here; the URL is used exactly as given, without the base URL.
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("请检查接口path是否正确！");
        }
        doRequest("get", url, null, callback);
    }

    /**
     * @param params 可能为普通字符串或者object
     */
    private <T> void doRequest(String httpMethod, String url, Object params, final JsonCallback2<T> callback) {
        // A String param is sent verbatim as the JSON body, any other object is serialized without
        // HTML escaping, and null leaves an empty body.
        String jsonStrParams = "";
        if (params != null) {
            if (params instanceof String) {
                jsonStrParams = params.toString();
            } else {
                jsonStrParams = GsonUtil.toJsonNoHtmlEscape(params);
            }
        }

        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(RequestParams.getHeaders());

        Request request = null;
        // The method name is compared case-insensitively; any other value leaves request null and
        // ends in the RuntimeException of the else branch.
        if ("post".equalsIgnoreCase(httpMethod)) {
            // A POST always carries an application/json body, even when that body is the empty
            // string.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStrParams);
            request = builder.post(body)
                    .build();
        } else if ("get".equalsIgnoreCase(httpMethod)) {
            request = builder.get().build();
        }
        if (request != null) {
            if (callback != null) {
                // The callback receives the full URL here, base URL included, not only the path.
                callback.setApiPath(url);
            }
            // Covers calls made before init has built the default client.
            if (defaultClient == null) {
                defaultClient = createOkHttpClient(DEFAULT_TIMEOUT);
            }
            // enqueue returns at once; both callback methods below run on OkHttp's dispatcher
            // threads, not on the caller's thread.
            defaultClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "onFailure err = : " + (e != null ? e.getMessage() : ""));
                    if (callback != null) {
                        // Connection, timeout and cancellation failures all arrive here and are
                        // reported as ERROR_HTTP.
                        callback.postFailure(WwdzNetErrorType.ERROR_HTTP, e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Each null case reports ERROR_HTTP with a NullPointerException naming
                        // which part was missing, then stops.
                        if (response == null) {
                            if (callback != null) {
                                callback.postFailure(WwdzNetErrorType.ERROR_HTTP, new NullPointerException("Response is null"));
                            }
                            return;
                        }
                        ResponseBody responseBody = response.body();
                        if (responseBody == null) {
                            if (callback != null) {
                                callback.postFailure(WwdzNetErrorType.ERROR_HTTP, new NullPointerException("ResponseBody is null"));
                            }
                            return;
                        }
                        // The whole body is read into memory, and it is passed to convert whatever
                        // the HTTP status code is.
                        String bodyString = responseBody.string();
                        Log.e(TAG, "onResponse: bodyString = " + bodyString);
                        if (callback != null) {
                            callback.convert(bodyString);
                        }

                    } catch (Exception e) {
                        // Any exception while reading the body or inside convert is reported as
                        // ERROR_LOCAL_CATCH, which separates local processing errors from network
                        // errors.
                        e.printStackTrace();
                        if (callback != null) {
                            callback.postFailure(WwdzNetErrorType.ERROR_LOCAL_CATCH, e);
                        }
                    }
                }
            });
        } else {
            throw new RuntimeException("不支持的请求方式！");
        }
    }


    public <T> void uploadPicOrVideo(String apiPath, File file, boolean isVideo, Object tag, final JsonCallback2<T> callback) {
        // Shorter overload: no upload type, so the form field becomes "default", and no progress
        // reporting.
        uploadPicOrVideo(apiPath, file, isVideo, null, false, tag, callback);
    }

    /**
     * 是否有感知上传进度
     */
    public <T> void uploadPicOrVideo(String apiPath, File file, boolean isVideo, String uploadType, boolean isNeedProgress, Object tag, final JsonCallback2<T> callback) {
        if (TextUtils.isEmpty(apiPath) || !apiPath.startsWith("/")) {
            throw new RuntimeException("请检查接口path是否正确！");
        }
        // A missing file is reported synchronously through onFailure, not postFailure, with
        // ERROR_BUSINESS, and no request is sent.
        if (file != null && file.exists()) {
            String url = getBaseUrl() + apiPath;
            String extension = FileUtils.getFileExtension(file);
            // Fallback for files without an extension: a video named "clip" gets "video/mp4", an
            // image named "shot" gets "image/jpeg"; "a.png" keeps "image/png".
            if (TextUtils.isEmpty(extension)) {
                if (isVideo) {
                    extension = "mp4";
                } else {
                    extension = "jpeg";
                }
            }
            // The form field name and the MIME prefix are both "image" or "video"; the field name
            // "video" also selects the 60-second client in doRequestUpload.
            String uploadKey = "image";
            String mediaType = "image";
            if (isVideo) {
                uploadKey = "video";
                mediaType = "video";
            }
            String fileType = mediaType + "/" + extension;
            doRequestUpload(url, file, uploadKey, fileType, uploadType, isNeedProgress, tag, callback);
        } else {
            if (callback != null) {
                callback.onFailure(WwdzNetErrorType.ERROR_BUSINESS, new NullPointerException("未获取到本地文件"));
            }
        }
    }

    public void cancelTag() {
        // Cancels only calls tagged with DEFAULT_TAG.
        cancelTag(DEFAULT_TAG);
    }

    /**
     * Cancels queued and running calls, in both clients, whose request tag equals the given tag; a
     * null tag or a client still null does nothing, and each client has its own try so a failure
     * on one still lets the other be processed.
     */
    public void cancelTag(Object tag) {
        try {
            if (defaultClient != null && tag != null) {
                for (Call call : defaultClient.dispatcher().queuedCalls()) {
                    if (tag.equals(call.request().tag())) {
                        call.cancel();
                    }
                }
                for (Call call : defaultClient.dispatcher().runningCalls()) {
                    if (tag.equals(call.request().tag())) {
                        call.cancel();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (bigFileClient != null && tag != null) {
                for (Call call : bigFileClient.dispatcher().queuedCalls()) {
                    if (tag.equals(call.request().tag())) {
                        call.cancel();
                    }
                }
                for (Call call : bigFileClient.dispatcher().runningCalls()) {
                    if (tag.equals(call.request().tag())) {
                        call.cancel();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Posts a multipart form with the file under fileKey plus an "uploadType" text field, then
     * handles the response the same way doRequest does.
     */
    private <T> void doRequestUpload(String url, File file, String fileKey, String fileType, String uploadType, boolean isNeedProgress, Object tag, final JsonCallback2<T> callback) {
        // An empty upload type is sent as the text "default".
        if (TextUtils.isEmpty(uploadType)) {
            uploadType = "default";
        }

        // Only the file name sent in the form changes; the file's bytes are uploaded as they are.
        String fileName = covertImageFilePre(file, fileType);
        RequestBody requestBody;
        if (isNeedProgress) {
            // With progress wanted, the file body is wrapped so the callback is given progress
            // updates as the body is written.
            requestBody = new UploadProgressRequestBody<>(RequestBody.create(MediaType.parse(fileType), file), callback);
        } else {
            requestBody = RequestBody.create(MediaType.parse(fileType), file);
        }

        Request request = new Request.Builder()
                .url(url)
                .headers(RequestParams.getHeaders())
                .post(
                        new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart(fileKey, fileName, requestBody)
                                .addFormDataPart("uploadType", uploadType)
                                .build()
                )
                .tag(tag)
                .build();

        if (callback != null) {
            callback.setApiPath(url);
        }

        OkHttpClient httpClient;
        // Video and log uploads use the 60-second client; images and any other key use the default
        // 20-second client.
        if ("video".equals(fileKey) || "log".equals(fileKey)) {
            if (bigFileClient == null) {
                bigFileClient = createOkHttpClient(UPLOAD_TIMEOUT);
            }
            httpClient = bigFileClient;
        } else {
            if (defaultClient == null) {
                defaultClient = createOkHttpClient(DEFAULT_TIMEOUT);
            }
            httpClient = defaultClient;
        }
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure err = : " + (e != null ? e.getMessage() : ""));
                if (callback != null) {
                    callback.postFailure(WwdzNetErrorType.ERROR_HTTP, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response == null) {
                        if (callback != null) {
                            callback.postFailure(WwdzNetErrorType.ERROR_HTTP, new NullPointerException("Response is null"));
                        }
                        return;
                    }
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        if (callback != null) {
                            callback.postFailure(WwdzNetErrorType.ERROR_HTTP, new NullPointerException("ResponseBody is null"));
                        }
                        return;
                    }
                    String bodyString = responseBody.string();
                    Log.e(TAG, "onResponse: bodyString = " + bodyString);
                    if (callback != null) {
                        callback.convert(bodyString);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.postFailure(WwdzNetErrorType.ERROR_LOCAL_CATCH, e);
                    }
                }
            }
        });
    }

    /**
     * Blocks the calling thread with execute and always uses the 60-second client. The parsed
     * result is returned only when its code is 1001 and its data is non-empty; any other result,
     * or any exception, gives a new empty ResponseData.
     */
    private ResponseData<String> doRequestUploadSync(String url, File file, String fileKey, String fileType, String uploadType, Object tag) {
        if (TextUtils.isEmpty(uploadType)) {
            uploadType = "default";
        }

        String fileName = covertImageFilePre(file, fileType);
        RequestBody requestBody = RequestBody.create(MediaType.parse(fileType), file);

        Request request = new Request.Builder()
                .url(url)
                .headers(RequestParams.getHeaders())
                .post(
                        new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart(fileKey, fileName, requestBody)
                                .addFormDataPart("uploadType", uploadType)
                                .build()
                )
                .tag(tag)
                .build();

        if (bigFileClient == null) {
            bigFileClient = createOkHttpClient(UPLOAD_TIMEOUT);
        }
        Call call = bigFileClient.newCall(request);
        try {
            Response response = call.execute();
            // A null body throws a NullPointerException here, which the catch below turns into the
            // empty result.
            String bodyString = response.body().string();
            // The anonymous TypeToken subclass keeps the generic type ResponseData<String>, which
            // a plain class literal would lose.
            Type type = new TypeToken<ResponseData<String>>() {
            }.getType();
            ResponseData<String> result = com.torbenia.wwdz.wwdznet.util.GsonUtil.fromJsonWithType(bodyString, type);
            if (result != null && result.getCode() == 1001 && !TextUtils.isEmpty(result.getData())) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ResponseData<>();

    }

    /**
     * Builds the URL and MIME type the same way as uploadPicOrVideo, but returns the outcome
     * instead of calling back. Because it blocks on the network, Android forbids calling it on the
     * main thread.
     */
    public ResponseData<String> uploadFileSync(String apiPath, File file, boolean isVideo, Object tag, String uploadType) {
        if (TextUtils.isEmpty(apiPath) || !apiPath.startsWith("/")) {
            throw new RuntimeException("请检查接口path是否正确！");
        }
        if (file != null && file.exists()) {
            String url = getBaseUrl() + apiPath;
            String extension = FileUtils.getFileExtension(file);
            if (TextUtils.isEmpty(extension)) {
                if (isVideo) {
                    extension = "mp4";
                } else {
                    extension = "jpeg";
                }
            }
            String uploadKey = "image";
            String mediaType = "image";
            if (isVideo) {
                uploadKey = "video";
                mediaType = "video";
            }
            String fileType = mediaType + "/" + extension;
            return doRequestUploadSync(url, file, uploadKey, fileType, uploadType, tag);

        }
        // A null or missing file returns an empty ResponseData rather than throwing.
        return new ResponseData<>();
    }

    /**
     * 图片类型的 heif/heic 文件改用 .jpg 文件名，其余原样返回
     */
    private String covertImageFilePre(File file, String fileType) {
        String fileName = file.getName();
        // Only image types are renamed: "IMG_1.HEIC" with type "image/heic" becomes "IMG_1.jpg",
        // while "a.png" or any video name is returned unchanged; lowercasing makes the suffix
        // check case-insensitive.
        if (fileType != null && fileType.toLowerCase(Locale.getDefault()).startsWith("image")) {
            String lowerCase = fileName.toLowerCase(Locale.getDefault());
            if (lowerCase.endsWith(".heif") || lowerCase.endsWith(".heic")) {
                fileName = FileUtils.getFileNameNoExtension(file) + ".jpg";
            }
        }

        return fileName;
    }

    /**
     * Uses the same path check and missing-file handling as uploadPicOrVideo. The "log" key routes
     * the upload to the 60-second client, with a generic binary MIME type, upload type "default"
     * and no progress.
     */
    public <T> void uploadLogFile(String apiPath, File file, Object tag, final JsonCallback2<T> callback) {
        if (TextUtils.isEmpty(apiPath) || !apiPath.startsWith("/")) {
            throw new RuntimeException("请检查接口path是否正确！");
        }
        if (file != null && file.exists()) {
            String url = getBaseUrl() + apiPath;
            String uploadKey = "log";
            String fileType = "application/octet-stream";

            doRequestUpload(url, file, uploadKey, fileType, null, false, tag, callback);
        } else {
            if (callback != null) {
                callback.onFailure(WwdzNetErrorType.ERROR_BUSINESS, new NullPointerException("未获取到本地文件"));
            }
        }
    }

}
