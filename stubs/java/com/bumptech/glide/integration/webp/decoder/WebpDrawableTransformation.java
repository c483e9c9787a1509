// Stand-in for GlideWebpDecoder's WebpDrawableTransformation: applies a Glide Bitmap transformation to a WebpDrawable.
package com.bumptech.glide.integration.webp.decoder;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

import java.security.MessageDigest;

/** Runs the wrapped Bitmap transformation on the drawable's frame, as Glide's GifDrawableTransformation does. */
public class WebpDrawableTransformation implements Transformation<WebpDrawable> {
    private final Transformation<Bitmap> wrapped;

    public WebpDrawableTransformation(Transformation<Bitmap> wrapped) {
        this.wrapped = wrapped;
    }

    @NonNull
    @Override
    public Resource<WebpDrawable> transform(@NonNull Context context, @NonNull Resource<WebpDrawable> resource,
                                            int outWidth, int outHeight) {
        WebpDrawable drawable = resource.get();
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Resource<Bitmap> in = new BitmapResource(drawable.getBitmap(), pool);
        Resource<Bitmap> out = wrapped.transform(context, in, outWidth, outHeight);
        if (out.equals(in)) return resource;
        final WebpDrawable result = new WebpDrawable(context.getResources(), out.get());
        final Resource<Bitmap> keep = out;
        return new DrawableResource<WebpDrawable>(result) {
            @NonNull
            @Override
            public Class<WebpDrawable> getResourceClass() {
                return WebpDrawable.class;
            }

            @Override
            public int getSize() {
                return keep.getSize();
            }

            @Override
            public void recycle() {
                keep.recycle();
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WebpDrawableTransformation && wrapped.equals(((WebpDrawableTransformation) o).wrapped);
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }
}
