/*
 * Glide bitmap transformation that paints the source onto a same-size transparent bitmap as a
 * rounded rectangle, optionally framed by a solid-color rounded border. transform first brings the
 * source to ARGB_8888 through chooseConfig and convertBitmapConfig, or keeps RGBA_F16 on API 26
 * and up. It then draws under CANVAS_LOCK and returns any temporary converted copy to the pool.
 * equals, hashCode and updateDiskCacheKey all derive from the radius, border width and border
 * color, so two instances with the same three values count as the same transformation for Glide's
 * caches.
 */
package com.torbenia.wwdz.image.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 圆角图片+边框
 */
public final class RoundedCornersTransform extends BitmapTransformation {
    /**
     * These bytes lead every disk cache key written by updateDiskCacheKey and are encoded with
     * Key.CHARSET.
     */
    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(Key.CHARSET);

    /**
     * The set is checked once, at class load, against Build.MODEL; matching is exact and
     * case-sensitive.
     */
    private static final Set<String> MODELS_NEEDING_REAL_LOCK =
            new HashSet<String>(
                    Arrays.asList(
                            "XT1085", "XT1092", "XT1093", "XT1094", "XT1095", "XT1096", "XT1097",
                            "XT1098", "XT1031", "XT1028", "XT937C", "XT1032", "XT1008",
                            "XT1033", "XT1035", "XT1034", "XT939G", "XT1039", "XT1040", "XT1042",
                            "XT1045", "XT1063", "XT1064", "XT1068", "XT1069", "XT1072",
                            "XT1077", "XT1078", "XT1079"));
    /** A real lock guards canvas drawing only on the listed models; elsewhere locking is a no-op. */
    private static final Lock CANVAS_LOCK =
            MODELS_NEEDING_REAL_LOCK.contains(Build.MODEL) ? new ReentrantLock() : new NoOpLock();

    /**
     * Corner radius in pixels, used for both the border rect and the inner image rect; the
     * constructor requires it to be positive.
     */
    private final int roundingRadius;

    @Px
    private final int borderWidth;

    @ColorInt
    private final int borderColor;

    public RoundedCornersTransform(int roundingRadius, @Px int borderWidth,
                                   @ColorInt int borderColor) {
        // Both checks throw IllegalArgumentException on failure, so a zero radius or a negative
        // border never reaches drawing.
        Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
        Preconditions.checkArgument(borderWidth >= 0, "borderWidth must be greater than or equal to 0.");
        this.roundingRadius = roundingRadius;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(
            @NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool,
            @NonNull Bitmap toTransform,
            int outWidth,
            int outHeight) {

        // The config is chosen from the original bitmap, and convertBitmapConfig applies the same
        // rule, so the source and the result share one config.
        Bitmap.Config targetConfig = chooseConfig(toTransform);
        Bitmap newSourceBitmap = convertBitmapConfig(pool, toTransform);
        // The output matches the source's size, not outWidth/outHeight; the CLEAR fill below makes
        // every pixel transparent before anything is drawn.
        Bitmap result = pool.get(newSourceBitmap.getWidth(), newSourceBitmap.getHeight(), targetConfig);
        // Marking the result as having alpha keeps the corners outside the rounded rect
        // see-through.
        result.setHasAlpha(true);

        BitmapShader shader =
                new BitmapShader(newSourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // Canvas creation and all drawing happen while the lock is held; the finally block
        // releases it even if drawing throws.
        CANVAS_LOCK.lock();
        try {
            Canvas canvas = new Canvas(result);
            // Clear the canvas to transparent
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // The border is skipped when its width is 0 or its color is fully transparent (0),
            // leaving only the image rect.
            if (borderWidth > 0 && borderColor != Color.TRANSPARENT) {
                // First draw the border (a solid color round rect)
                RectF rectForRoundedCorner = new RectF(0, 0, result.getWidth(), result.getHeight());
                paint.setColor(borderColor);
                canvas.drawRoundRect(rectForRoundedCorner, roundingRadius, roundingRadius, paint);
            }

            // Then draw the image inside the border
            paint.setShader(shader);
            // The rect is inset by borderWidth on every side but keeps the same corner radius;
            // e.g. a 100x80 bitmap with a 4 px border draws the image in (4,4)-(96,76). The shader
            // is not shifted, so the border hides the image's outer band rather than shrinking the
            // image.
            RectF rectForRoundedCornerInsideBorder = new RectF(borderWidth, borderWidth,
                    result.getWidth() - borderWidth, result.getHeight() - borderWidth);
            canvas.drawRoundRect(rectForRoundedCornerInsideBorder, roundingRadius, roundingRadius, paint);
            // Detaching the bitmap before unlocking ends the canvas's hold on result before it is
            // returned.
            recycleCanvas(canvas);
        } finally {
            CANVAS_LOCK.unlock();
        }
        // convertBitmapConfig hands back the input itself when no conversion was needed, so only a
        // converted copy is returned to the pool.
        if (!newSourceBitmap.equals(toTransform)) {
            pool.put(newSourceBitmap);
        }

        return result;
    }

    /**
     * Detaches the bitmap from the canvas.
     */
    private static void recycleCanvas(Canvas canvas) {
        canvas.setBitmap(null);
    }

    /**
     * Returns the input unchanged when it already has the chosen config; otherwise it draws the
     * input at (0,0) onto a pooled bitmap of the same size and target config, and leaves the input
     * to the caller.
     */
    private static Bitmap convertBitmapConfig(
            @NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool,
            @NonNull Bitmap in) {
        Bitmap.Config targetConfig = chooseConfig(in);
        if (targetConfig.equals(in.getConfig())) {
            return in;
        }

        Bitmap result = pool.get(in.getWidth(), in.getHeight(), targetConfig);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(in, 0, 0, null /*paint*/);
        return result;
    }

    @NonNull
    private static Bitmap.Config chooseConfig(@NonNull Bitmap in) {
        // RGBA_F16 is kept only on API 26+ when the source already uses it; every other config,
        // including a null one, maps to ARGB_8888.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Bitmap.Config.RGBA_F16.equals(in.getConfig())
                ? Bitmap.Config.RGBA_F16
                : Bitmap.Config.ARGB_8888;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransform) {
            RoundedCornersTransform other = (RoundedCornersTransform) o;
            return roundingRadius == other.roundingRadius
                    && borderWidth == other.borderWidth
                    && borderColor == other.borderColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Nests Util.hashCode calls over radius, border width and color with a fixed seed, so it
        // stays consistent with equals, which compares the same three fields.
        return Util.hashCode(
                -569625254, Util.hashCode(Util.hashCode(roundingRadius), Util.hashCode(Util.hashCode(borderWidth), Util.hashCode(borderColor))));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Feeds the id bytes, then each int as 4 big-endian bytes in field order, so the disk
        // cache key changes whenever any of the three values changes.
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(borderWidth).array());
        messageDigest.update(ByteBuffer.allocate(4).putInt(borderColor).array());
    }

    /**
     * Lock whose methods do nothing and whose tryLock calls always succeed; newCondition throws
     * UnsupportedOperationException.
     */
    private static final class NoOpLock implements Lock {
        NoOpLock() {
        }

        @Override
        public void lock() {
        }

        @Override
        public void lockInterruptibly() throws InterruptedException {
        }

        @Override
        public boolean tryLock() {
            return true;
        }

        @Override
        public boolean tryLock(long time, @NonNull TimeUnit unit) throws InterruptedException {
            return true;
        }

        @Override
        public void unlock() {
        }

        @NonNull
        @Override
        public Condition newCondition() {
            throw new UnsupportedOperationException("Should not be called");
        }
    }
}
