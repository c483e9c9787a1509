/*
 * Glide bitmap transformation that crops the centered square of a source bitmap into a circle and
 * strokes a colored ring along its edge. The constructor converts the border width from dp to
 * pixels once and builds the stroke paint. transform hands each bitmap to cropCircle, which does
 * three things: it crops the square, shades a circle from it onto a pooled or new ARGB_8888
 * bitmap, and then draws the ring. The requested outWidth and outHeight are not used, so the
 * result side follows the source's shorter edge.
 */
package com.torbenia.wwdz.image.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleBorderTransform extends BitmapTransformation {

    /**
     * 边框的画笔,所有的画笔操作都是在{@link Canvas}中
     */
    private Paint borderPaint;
    /**
     * 边框的宽度
     */
    private float borderWidth;

    /**
     * 圆形加边框,画笔配置
     *
     * @param borderWidth 边框的宽度
     * @param borderColor 边框的颜色
     */
    public CircleBorderTransform(int borderWidth, int borderColor) {
        //因为px=dp*ppi
        this.borderWidth = borderWidth * Resources.getSystem().getDisplayMetrics().density;
        // This paint is fixed at construction and shared by every transform call; STROKE style
        // with the converted width makes it draw only a ring.
        borderPaint = new Paint();
        //防抖动
        borderPaint.setDither(true);
        //抗锯齿
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        //设置为空心
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
    }

    @Override
    protected Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    private Bitmap cropCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        //圆的宽和高相等,去掉边框的一半
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - borderWidth / (float) 2);
        // These offsets center the crop with integer division: for 200x300 and size 195, x = 2 and
        // y = 52.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        //按原图偏移X和偏移Y裁剪图片
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        //从对象池获取与裁剪尺寸相同的bitmap对象
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        //安全判断
        if (result == null) {
            //如果对象池没有就新建一个
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        //添加着色器(图片形状)
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        //绘图
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        //绘制边框
        if (borderPaint != null) {
            // A stroke is centered on its path, so shrinking the radius by half the width keeps
            // the whole ring inside the bitmap: with r = 97.5 and width 10 the ring spans radii
            // 87.5 to 97.5.
            float borderRadius = r - borderWidth / (float) 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
