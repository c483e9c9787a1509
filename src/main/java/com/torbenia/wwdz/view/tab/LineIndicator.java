/*
 * Fills a rectangle in the paint color with its left edge at the x given and its bottom
 * bottomMargin above the canvas bottom; position is not used. WTablayout creates one by default
 * and reaches it through getTabLineIndicator and setLineBottomOffset.
 */
package com.torbenia.wwdz.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.ColorInt;

import com.torbenia.wwdz.util.ScreenUtils2;

/**
 * 颜色直线 绘制
 */
public class LineIndicator extends TabIndicator {

    /**
     * Replaced in the constructor by ScreenUtils2.dpToPxInt of 18, 3 and 6.
     */
    private int width = 18;
    private int height = 3;
    private int bottomMargin = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds;

    public LineIndicator(Context context) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#CF142B"));

        width = ScreenUtils2.dpToPxInt(context, 18);
        height = ScreenUtils2.dpToPxInt(context, 3);
        bottomMargin = ScreenUtils2.dpToPxInt(context, 6);
        bounds = new RectF(0, 0, width, height);
    }

    public void setColor(@ColorInt int color) {
        paint.setColor(color);
    }

    /**
     * Stored as given, with no conversion, and read on the next draw.
     */
    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    @Override
    public int getIndicatorWidth() {
        return width;
    }

    @Override
    protected void drawIndicator(Canvas canvas, int dequeue, int position) {
        bounds.left = dequeue;
        // Example: canvas height 120, height 9 and bottomMargin 18 give top 93 and bottom 102.
        bounds.top = canvas.getHeight() - height - bottomMargin;
        bounds.right = dequeue + width;
        bounds.bottom = canvas.getHeight() - bottomMargin;
        canvas.drawRect(bounds, paint);
    }
}
