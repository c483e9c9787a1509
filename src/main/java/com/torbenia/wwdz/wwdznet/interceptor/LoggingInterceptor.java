/*
 * Logs one debug message per call through the orhanobut Logger. The message holds the URL, method,
 * request body text and size, two elapsed times, and up to 1 MiB of the response body. The
 * response is returned unchanged.
 */
package com.torbenia.wwdz.wwdznet.interceptor;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        long startTimeStamp = System.currentTimeMillis();
        Request request = chain.request();
        // This is read immediately after startTimeStamp, so requestTime is usually close to 0 ms.
        // responseTime covers the time spent in the rest of the chain.
        long requestStartTime = System.currentTimeMillis();
        Response response = chain.proceed(request);
        long responseStartTime = System.currentTimeMillis();
        HttpUrl httpUrl = request.url();
        String url = httpUrl.toString();
        String method = request.method();
        StringBuilder param = new StringBuilder();
        // peekBody copies the body without consuming it, so later readers still get the whole
        // stream. Bodies larger than 1024 * 1024 bytes are cut off in the log.
        String respString = response.peekBody(1024 * 1024).string();
        Buffer buffer = new Buffer();
        // The body is written into a separate buffer so its text can be read as UTF-8 for the
        // message.
        request.body().writeTo(buffer);
        param.append(buffer.readString(StandardCharsets.UTF_8));
        // contentLength is OkHttp's value, which is -1 when the length is unknown.
        String message = "requestApi:" + url +
                "\nmethod:" +
                method +
                "\nparam:" +
                param +
                "\nparamSize:" +
                request.body().contentLength() +
                "-byte" +
                "\nrequestTime:" +
                (requestStartTime - startTimeStamp) +
                "ms" +
                "\nresponseTime:" +
                (responseStartTime - startTimeStamp) +
                "ms" +
                "\nresponse:" +
                respString;
        Logger.d(message);
        return response;
    }
}
