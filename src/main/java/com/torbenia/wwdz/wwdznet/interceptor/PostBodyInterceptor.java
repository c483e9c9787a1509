/*
 * Rewrites each request so that it carries a JSON body wrapped in WwdzNetRequest, serialized with
 * GsonUtil. The body is read, an empty or missing body becomes "", and rewriteBody decides whether
 * to wrap it. Both branches of rewriteBody rebuild the request with post(), so the outgoing method
 * becomes POST.
 */
package com.torbenia.wwdz.wwdznet.interceptor;

import android.text.TextUtils;

import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.util.BodyReader;
import com.torbenia.wwdz.wwdznet.util.GsonUtil;
import com.torbenia.wwdz.wwdznet.util.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class PostBodyInterceptor implements Interceptor {

    /**
     * Example: {"id":1} has no "kl_data" text, so it is wrapped. {"kl_data":"x"} parses and has
     * the key, so it is kept as is. {"a":"kl_data"} contains the text but not the key, so it is
     * wrapped. Text that contains "kl_data" but is not valid JSON goes through the catch and is
     * wrapped too.
     */
    private Request rewriteBody(Request request, String body) {
        // When there is no body or no content type, the text is sent unwrapped as
        // application/json. For example, a request with no body leaves here as a POST with an
        // empty JSON-typed body.
        if (request.body() != null && request.body().contentType() != null) {
            MediaType mediaType = request.body().contentType();
            if (!TextUtils.isEmpty(body) && body.contains("kl_data")) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.has("kl_data")) {
                        // keep body
                    } else {
                        WwdzNetRequest wwdzNetRequest = new WwdzNetRequest();
                        wwdzNetRequest.setData(body);
                        body = GsonUtil.toJson4(wwdzNetRequest);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    WwdzNetRequest wwdzNetRequest = new WwdzNetRequest();
                    wwdzNetRequest.setData(body);
                    body = GsonUtil.toJson4(wwdzNetRequest);
                }
            } else {
                WwdzNetRequest wwdzNetRequest = new WwdzNetRequest();
                wwdzNetRequest.setData(body);
                body = GsonUtil.toJson4(wwdzNetRequest);
            }
            // The original media type is kept for the rewritten body.
            RequestBody newRequestBody = RequestBody.create(mediaType, body);
            return request.newBuilder().post(newRequestBody).build();
        } else {
            RequestBody newRequestBody = RequestBody.create(MediaType.parse("application/json"), body);
            return request.newBuilder().post(newRequestBody).build();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String body = BodyReader.read(request);
        if (TextUtils.isEmpty(body)) {
            LogUtil.debug("WwdzNet","empty body");
            body = "";
        }
        request = rewriteBody(request, body);
        return chain.proceed(request);
    }
}
