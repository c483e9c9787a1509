/*
 * Abstract factory that WwdzNet delegates to: initRetrofit during init, createService for each new
 * service class, updateEnv on changeEnv, and createOkHttpClient for each downloadFile.
 */
package com.torbenia.wwdz.wwdznet;

import android.content.Context;

import com.google.gson.LongSerializationPolicy;

import okhttp3.OkHttpClient;

public abstract class WwdzNetFactory {

    public abstract <T> T createService(Class<T> service);

    public abstract void initRetrofit(Context context, WwdzNetEnv env, LongSerializationPolicy longSerializationPolicy);

    public abstract void updateEnv(Context context, WwdzNetEnv env);

    public abstract OkHttpClient createOkHttpClient(Context context, WwdzNetEnv wwdzNetEnv);

}
