/*
 * A Glide bitmap transformation that centre-crops the source to the target size, draws it into a
 * pooled bitmap shrunk by the sampling factor and blurs that smaller copy with the given radius.
 * RenderScript blurring is tried first on API 18 and later, and FastBlur is used when RenderScript
 * throws or on older versions.
 */
package com.torbenia.wwdz.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

public class BlurTransformation extends BitmapTransformation {
    private  Context context;
    private final Context appContext;
    private final int sampling;
    private final int radius;

    /**
     * Only the application context is used for blurring; radius is passed unchanged to both blur
     * routines.
     */
    public BlurTransformation(Context context, int radius, int sampling) {

        this.context = context;
        this.appContext = context.getApplicationContext();
        this.radius = radius;
        this.sampling = sampling;
    }

    private Bitmap blur(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Integer division: a 1000×600 source with sampling 4 gives a 250×150 bitmap. sampling
        // must be non-zero, and a side shorter than sampling gives a zero dimension.
        int scaledWidth = bitmap.getWidth() / sampling;
        int scaledHeight = bitmap.getHeight() / sampling;
        Bitmap bitmapScore = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapScore);
        // Scaling the canvas by 1/sampling makes the full-size drawBitmap at 0,0 fill the smaller
        // bitmap, and FILTER_BITMAP_FLAG smooths that downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                // RSBlur writes the blur into bitmapScore in place, whereas FastBlur's returned
                // bitmap replaces the reference.
                RSBlur.blur(appContext, bitmapScore, radius);
            } catch (RSRuntimeException e) {
                bitmapScore = FastBlur.blur(bitmapScore, radius, true);
            }
        } else {
            bitmapScore = FastBlur.blur(bitmapScore, radius, true);
        }
        context = null;

        return bitmapScore;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The blur runs on the outWidth×outHeight crop, so the returned bitmap is smaller than
        // requested by the sampling factor.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return blur(pool, source);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
