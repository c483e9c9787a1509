/*
 * Draws a fixed-size square outline with a short tick at the middle of each edge, each tick
 * pointing inward. The size is a third of the height reported by ViewUtil.getScreenHeight.
 * onMeasure sets the square's center and half-width from that size, and onDraw reads those values.
 * Because the paint style is stroke, only outlines are drawn.
 */
package com.torbenia.wwdz.uikit.component.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.util.ViewUtil;

public class FoucsView extends View {

    /**
     * Computed once per instance. For example, a screen height of 1920 gives 640.
     */
    private final int size = ViewUtil.getScreenHeight() / 3;
    private final Paint paint;
    private float radius;
    private float centerX;
    private float centerY;

    public FoucsView(Context context,
                     @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoucsView(Context context,
                     @Nullable AttributeSet attrs,
                     int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xEE16AE16);
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The center and radius fields are zero until onMeasure has run.
        canvas.drawRect(centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius,
                paint);
        // Each tick is size/10 long and starts 2px inside the edge. With size 640, it runs from 2
        // to 64. getWidth and getHeight equal size once layout accepts the measured dimension.
        canvas.drawLine(2, getHeight() / 2f + 0, size / 10f, getHeight() / 2f, paint);
        canvas.drawLine(getWidth() - 2f, getHeight() / 2f + 0, getWidth() - size / 10f, getHeight() / 2f, paint);
        canvas.drawLine(getWidth() / 2f, 2f, getWidth() / 2f, size / 10f, paint);
        canvas.drawLine(getWidth() / 2f, getHeight() - 2f, getWidth() / 2f, getHeight() - size / 10f, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                heightMeasureSpec);
        centerX = size / 2f;
        centerY = size / 2f;
        // The 2px inset is half the 4px stroke, which keeps the outline inside the bounds. With
        // size 640, the rectangle spans 2 to 638.
        radius = size / 2f - 2;
        // Replaces whatever super computed, so the parent's measure constraints are ignored.
        setMeasuredDimension(size,
                size);
    }
}
