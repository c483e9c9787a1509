/*
 * Glide transformation that center-crops a bitmap to a square and draws it as a circle, optionally
 * with a stroke border whose width is given in dp and converted with the system display density.
 * The default constructor leaves borderWidth 0 and borderPaint null, so it crops and rounds
 * without drawing a border.
 */
package com.torbenia.wwdz.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleBorderTransformation extends BitmapTransformation {
    private float borderWidth;
    private Paint borderPaint;

    public CircleBorderTransformation() {
    }

    public CircleBorderTransformation(int borderSize, int borderColor) {
        //计算边框宽度，borderSize为dp
        this.borderWidth = (float) borderSize * Resources.getSystem().getDisplayMetrics().density;
        //处理边框效果
        this.borderPaint = new Paint();
        this.borderPaint.setDither(true);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(borderColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(this.borderWidth);
    }

    private Bitmap createCircleBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Half the border width is taken off the shorter side. Example: a 200x100 source with 2 dp
        // at density 2 gives border 4, size (int)(100 - 2) = 98, and crop offsets 51 and 1.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - this.borderWidth / 2);
        Bitmap squared = Bitmap.createBitmap(source,
                (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2,
                size,
                size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        //画边框
        if (this.borderPaint != null) {
            // The stroke is centred on its path, so radius r - borderWidth/2 keeps it inside the
            // bitmap: with r 49 and border 4 it spans radii 45 to 49.
            canvas.drawCircle(r, r, r - this.borderWidth / 2, this.borderPaint);
        }
        return result;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return createCircleBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {}
}
