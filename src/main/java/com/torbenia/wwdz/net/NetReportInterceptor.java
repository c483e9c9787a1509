/*
 * OkHttp interceptor that reads JSON response bodies and, when the parsed code is the sign-error
 * code, writes the request headers into the response model before re-serializing it. Other JSON
 * bodies are rebuilt from the text that was read, while non-JSON and bodiless responses pass
 * through untouched.
 */
package com.torbenia.wwdz.net;

import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.util.GsonUtil;
import com.torbenia.wwdz.wwdznet.retrofit.code.Codes;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetReportInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            MediaType contentType = responseBody.contentType();
            if (null == contentType) {
                // A missing content type is treated as JSON, so such bodies are still inspected
                // and rebuilt with this type.
                contentType = MediaType.parse("application/json;charset=UTF-8");
            }
            if (contentType.toString().contains("application/json")) {
                // string() consumes the body stream. Each return below therefore builds a fresh
                // body from this text, since the original body can no longer be read.
                String body = responseBody.string();
                WwdzNetResponse respModel = (WwdzNetResponse) GsonUtil.fromJson3(body, WwdzNetResponse.class);
                if (null!=respModel&&respModel.getCode() == Codes.ERROR_SIGN.code) {
                    respModel.setRequestHeaders(request.headers().toString());
                    // The re-serialized model replaces the original body, so downstream parsing
                    // sees the attached request headers.
                    ResponseBody newBody = ResponseBody.create(contentType, GsonUtil.toJson4(respModel));
                    return response.newBuilder().body(newBody).build();
                }
                ResponseBody newBody = ResponseBody.create(contentType, body);
                return response.newBuilder().body(newBody).build();
            }
        }
        return response;
    }
}
