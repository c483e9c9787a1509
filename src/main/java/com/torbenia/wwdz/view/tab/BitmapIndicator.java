/*
 * Draws a bitmap scaled into a fixed box whose left edge is the x passed in and whose bottom sits
 * bottomMargin above the canvas bottom. WTablayout centers that box with getIndicatorWidth. The
 * constructors chain: a resource id is decoded into a Bitmap, and the last one sets up sizes,
 * paint and the reusable bounds.
 */
package com.torbenia.wwdz.view.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.torbenia.wwdz.util.ScreenUtils2;

/**
 * 图片指示器 绘制
 */
public class BitmapIndicator extends TabIndicator {

    /**
     * May be null when decoding fails; drawIndicator then draws nothing.
     */
    private final Bitmap bitmap;
    /**
     * These defaults are replaced in the constructor by ScreenUtils2.dpToPxInt of 18, 3 and 5.
     */
    private int width = 15;
    private int height = 4;
    private int bottomMargin = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every draw, so no rectangle is allocated per frame.
     */
    private final RectF bounds;

    public BitmapIndicator(Context context) {
        this(context, 2131624053);
    }

    public BitmapIndicator(Context context, int bitmapId) {
        this(context, BitmapFactory.decodeResource(context.getResources(), bitmapId));
    }

    public BitmapIndicator(Context context, Bitmap bitmap) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#F3C898"));

        width = ScreenUtils2.dpToPxInt(context, 18);
        height = ScreenUtils2.dpToPxInt(context, 3);
        bottomMargin = ScreenUtils2.dpToPxInt(context, 5);
        this.bitmap = bitmap;
        bounds = new RectF(0, 0, width, height);
    }

    @Override
    public int getIndicatorWidth() {
        return width;
    }

    @Override
    protected void drawIndicator(Canvas canvas, int dequeue, int position) {
        if (bitmap == null) return;

        bounds.left = dequeue;
        // Example: canvas height 132, bottomMargin 15 and height 9 give top 108 and bottom 117.
        bounds.top = canvas.getHeight() - bottomMargin - height;
        bounds.right = width + dequeue;
        bounds.bottom = canvas.getHeight() - bottomMargin;
        // A null source rectangle scales the whole bitmap into bounds.
        canvas.drawBitmap(bitmap, null, bounds, paint);
    }
}
