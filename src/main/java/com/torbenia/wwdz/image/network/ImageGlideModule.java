/*
 * Routes every Glide fetch of a GlideUrl through an OkHttp client built by OkHttpClientFactory, so
 * those image downloads pass through the timing and retry interceptors.
 */
package com.torbenia.wwdz.image.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

/**
 * Glide的网络配置
 */
public final class ImageGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // replace drops any loaders already registered for GlideUrl to InputStream, so this
        // OkHttp-backed factory is the only one used for that pair.
        registry.replace(GlideUrl.class, InputStream.class,
                new ImageModelLoader.OkHttpModelLoaderFactory(OkHttpClientFactory.createClient()));
    }
}
