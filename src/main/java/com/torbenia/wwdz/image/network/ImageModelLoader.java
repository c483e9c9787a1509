/*
 * Adapts an OkHttp Call.Factory to Glide's loader API: the factory hands its one call factory to
 * each loader it builds, and each loader wraps a request in an ImageStreamFetcher.
 */
package com.torbenia.wwdz.image.network;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

public class ImageModelLoader implements ModelLoader<GlideUrl, InputStream> {

    private final Call.Factory callFactory;

    public ImageModelLoader(@NonNull Call.Factory client) {
        this.callFactory = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        // The GlideUrl itself serves as the cache key, so two loads of the same URL share cached
        // results regardless of width, height or options.
        return new LoadData<>(model, new ImageStreamFetcher(callFactory, model));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Accepts every GlideUrl, so no other loader is consulted for this model type.
        return true;
    }


    /**
     * Every loader this factory builds shares the same call factory; teardown has nothing to
     * release.
     */
    public static class OkHttpModelLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final Call.Factory callFactory;

        public OkHttpModelLoaderFactory(@NonNull Call.Factory client) {
            this.callFactory = client;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ImageModelLoader(callFactory);
        }

        @Override
        public void teardown() {
        }
    }
}
