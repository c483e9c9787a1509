/*
 * Builds the OkHttp client used for image downloads, with timing and retry interceptors installed.
 */
package com.torbenia.wwdz.image.network;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory {

    public static OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors run in the order added, so the timing covers the original request plus any
        // retry.
        builder.addInterceptor(new ImageTimingInterceptor());
        builder.addInterceptor(new RetryInterceptor());
        return builder.build();
    }
}
