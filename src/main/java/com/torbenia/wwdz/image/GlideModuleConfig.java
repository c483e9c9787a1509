/*
 * Configures Glide for the app. ImageRequest models are loaded to InputStreams by the
 * ImageUrlLoader factory, requests time out after 6000 ms, and the memory cache and bitmap pool
 * are enlarged. The disk cache lives in internal storage.
 */
package com.torbenia.wwdz.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.torbenia.wwdz.image.network.ImageUrlLoader;

import java.io.InputStream;

/**
 * Glide自定义加载
 */
public class GlideModuleConfig extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Manifest-declared Glide modules are not scanned; only this module applies.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Replacing, rather than appending, makes this factory the one used for ImageRequest to
        // InputStream.
        registry.replace(ImageRequest.class, InputStream.class, new ImageUrlLoader.ImageUrlLoaderFactory());
    }

    @Override
    public void applyOptions(@NonNull Context context, GlideBuilder builder) {
        builder.setDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().timeout(6000));

        com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder calculatorBuilder = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder(context);
        // Sizes are computed for two screens' worth of pixels before scaling.
        calculatorBuilder.setMemoryCacheScreens(2f);
        com.bumptech.glide.load.engine.cache.MemorySizeCalculator calculator = calculatorBuilder.build();

        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // The sizes are 1.2 times the computed values, truncated. For example, 40,000,000 bytes
        // becomes 48,000,000.
        int customMemoryCacheSize = (int) (defaultMemoryCacheSize * 1.2);
        int customBitmapPoolSize = (int) (defaultBitmapPoolSize * 1.2);

        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(customMemoryCacheSize));
        builder.setBitmapPool(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(customBitmapPoolSize));
        // 524288000 bytes is 500 × 1024 × 1024, that is, 500 MiB.
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, 524288000));
    }
}
