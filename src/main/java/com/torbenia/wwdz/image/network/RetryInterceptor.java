/*
 * Sends the request and, if it fails and a fallback URL was registered in ImageUrlLoader.retryUrls
 * for this exact URL, closes that response and returns the result of one request to the fallback
 * instead.
 */
package com.torbenia.wwdz.image.network;

import android.text.TextUtils;

import com.torbenia.wwdz.image.ImageConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String originUrl = chain.request().url().toString();
        Response response = chain.proceed(chain.request());
        // The entry is removed even on success, so each fallback is used at most once and stale
        // entries do not build up.
        String retryUrl = ImageUrlLoader.retryUrls.remove(originUrl);
        if (!response.isSuccessful() && !TextUtils.isEmpty(retryUrl)) {
            ImageConfig.log("retry image url: " + originUrl + " ==> " + retryUrl);
            // The failed response is closed before the second proceed so its connection is
            // released.
            response.close();
            Response retryResponse = chain.proceed(chain.request().newBuilder().url(retryUrl).build());
            ImageConfig.log("retry image url result: " + retryResponse.code());
            return retryResponse;
        }
        return response;
    }
}
