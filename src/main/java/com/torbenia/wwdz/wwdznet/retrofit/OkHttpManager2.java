/*
 * Builds one process-wide OkHttpClient and hands out that same instance. The holder class creates
 * the manager lazily, and getClient builds the client on its first call. That client gets fixed
 * 10-second timeouts, the built-in interceptors, any adapter-supplied interceptors and, if the
 * library is ready at that moment, a logging network interceptor.
 */
package com.torbenia.wwdz.wwdznet.retrofit;

import android.content.Context;

import com.orhanobut.logger.Logger;

import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetAdapter;
import com.torbenia.wwdz.wwdznet.interceptor.AuthHeaderInterceptor;
import com.torbenia.wwdz.wwdznet.interceptor.ConfigSyncInterceptor;
import com.torbenia.wwdz.wwdznet.interceptor.LoggingInterceptor;
import com.torbenia.wwdz.wwdznet.interceptor.PostBodyInterceptor;
import com.torbenia.wwdz.wwdznet.interceptor.TimeoutInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Description : okhttp配置
 * <p>
 * Total Desciption  : 包括打印拦截器
 */
public class OkHttpManager2 {
    private OkHttpClient okHttpClient;

    private OkHttpClient buildClient(Context context, boolean isDebug) {
        // Application interceptors run in the order they are added, so the built-in ones see each
        // request before any interceptor supplied by the adapter.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new TimeoutInterceptor())
                .addInterceptor(new AuthHeaderInterceptor(context, isDebug))
                .addInterceptor(new PostBodyInterceptor())
                .addInterceptor(new ConfigSyncInterceptor());

        // 增加上层自定义拦截器
        WwdzNetAdapter adapter = WwdzNet.getInstance().getAdapter();
        if (adapter.getInterceptors() != null
                && !adapter.getInterceptors().isEmpty()) {
            for (int index = 0; index < adapter.getInterceptors().size(); index++) {
                builder.addInterceptor(adapter.getInterceptors().get(index));
            }
        }

        // 增加打印信息
        if (WwdzNet.getInstance().isReady()) {
            // isReady() is checked once, at build time; if it is false then, the cached client
            // never gets the logging interceptor.
            builder.addNetworkInterceptor(new LoggingInterceptor());
        }

        return builder.build();
    }

    static OkHttpManager2 getInstance() {
        return SingletonHolder.instance;
    }

    OkHttpClient getClient(Context context, boolean isDebug) {
        // Only the first call's context and isDebug take effect. Later calls, including those
        // after an environment change, get the same client.
        if (okHttpClient == null) {
            Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter());
            okHttpClient = buildClient(context, isDebug);

        }
        return okHttpClient;
    }

    /**
     * The JVM initializes the holder on first access from getInstance, which makes creation of the
     * single manager lazy and thread-safe.
     */
    private static class SingletonHolder {
        private static final OkHttpManager2 instance = new OkHttpManager2();
    }
}
