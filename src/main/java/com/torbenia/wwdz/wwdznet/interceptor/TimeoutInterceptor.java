/*
 * Applies per-path connect, read and write timeouts from NetConfig for this one call, and reports
 * failures to NetErrorReporter. Paths without an entry in ConfigCache.configs keep the client's
 * default timeouts.
 */
package com.torbenia.wwdz.wwdznet.interceptor;

import com.torbenia.wwdz.wwdznet.ConfigCache;
import com.torbenia.wwdz.wwdznet.retrofit.NetErrorReporter;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().encodedPath();
        NetConfig config = ConfigCache.configs.get(path);
        Response response;
        try {
            if (config != null) {
                // Each withXTimeout call returns an adjusted chain, so the new values apply only
                // to this request and the interceptors after this one. NetConfig values are read
                // as milliseconds.
                response = chain.withConnectTimeout(config.connectTimeout(), TimeUnit.MILLISECONDS)
                                .withReadTimeout(config.readTimeout(), TimeUnit.MILLISECONDS)
                                .withWriteTimeout(config.writeTimeout(), TimeUnit.MILLISECONDS)
                                .proceed(request);
            } else {
                response = chain.proceed(request);
            }
            // isSuccessful covers codes 200 to 299. A 404, for example, is reported here and then
            // still returned to the caller.
            if (null != response && !response.isSuccessful()) {
                NetErrorReporter.reportError(path, response, null);
            }
        } catch (Exception e) {
            // The exception is reported with a null response and then rethrown, so the caller
            // still sees the failure.
            NetErrorReporter.reportError(path, null, e);
            throw e;
        }
        return response;
    }
}
