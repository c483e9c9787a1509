package com.torbenia.wwdz.uikit.component.image.loader.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the chosen corners (all four by default, see setCorners) by a
 * radius in pixels. With centerCrop the bitmap is first cropped to the target size, because a
 * transform() set on RequestOptions replaces an earlier centerCrop(). Call init() after changing
 * the corners so the cache key follows.
 */
public class CornerTransformation extends BitmapTransformation {

    private final float radius;
    private final boolean centerCrop;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;
    private String id;

    public CornerTransformation(Context context, float radius) {
        this(context, radius, false);
    }

    public CornerTransformation(Context context, float radius, boolean centerCrop) {
        this.radius = radius;
        this.centerCrop = centerCrop;
        init();
    }

    /**
     * Which corners are rounded; the others stay square.
     */
    public void setCorners(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
        init();
    }

    /**
     * Rebuilds the cache key from the radius, crop flag and corners.
     */
    public void init() {
        id = getClass().getName() + ":" + radius + ":" + centerCrop + ":" + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = centerCrop ? TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight) : toTransform;
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Square off the corners that are not rounded.
        if (!leftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransformation && ((CornerTransformation) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(id.getBytes(StandardCharsets.UTF_8));
    }
}
