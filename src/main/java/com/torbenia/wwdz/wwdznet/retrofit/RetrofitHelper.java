/*
 * Supplies Retrofit-backed services for the library. initRetrofit or updateEnv must build the
 * Retrofit instance first; createService then returns each Retrofit service wrapped in the caching
 * proxy. The OkHttpClient comes from the shared OkHttpManager2, so every Retrofit built here uses
 * one client.
 */
package com.torbenia.wwdz.wwdznet.retrofit;

import android.content.Context;

import com.google.gson.LongSerializationPolicy;
import com.torbenia.wwdz.wwdznet.WwdzNetEnv;
import com.torbenia.wwdz.wwdznet.WwdzNetFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper extends WwdzNetFactory {
    /**
     * Static, so it is shared by all instances and read each time a service is created.
     */
    private static boolean debugMode;

    private Retrofit retrofit;

    public static void setDebug(boolean debug) {
        debugMode = debug;
    }

    @Override
    public <T> T createService(Class<T> service) {
        if (service == null) {
            return null;
        }

        // The service is bound to the Retrofit instance current at this call, so services created
        // before updateEnv keep the previous base URL.
        T target = retrofit.create(service);

        return (T) CacheInvocationHandler.createProxy(target, debugMode);
    }

    
    @Override
    public OkHttpClient createOkHttpClient(Context context, WwdzNetEnv env) {
        // Any environment other than RELEASE counts as debug, though only the first call's value
        // reaches the cached client.
        return OkHttpManager2.getInstance().getClient(context.getApplicationContext(), env != WwdzNetEnv.RELEASE);
    }

    @Override
    public void initRetrofit(Context context, WwdzNetEnv env, LongSerializationPolicy policy) {
        // The Gson used for request and response bodies serializes long fields according to the
        // given policy.
        retrofit = new Retrofit.Builder()
                .client(createOkHttpClient(context.getApplicationContext(), env))
                .baseUrl(env.url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new com.google.gson.GsonBuilder().setLongSerializationPolicy(policy).create()))
                .build();
    }

    @Override
    public void updateEnv(Context context, WwdzNetEnv env) {
        // Rebuilds Retrofit for the new environment's base URL, using GsonConverterFactory's
        // default Gson.
        retrofit = new Retrofit.Builder()
                .client(createOkHttpClient(context.getApplicationContext(), env))
                .baseUrl(env.url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

}
