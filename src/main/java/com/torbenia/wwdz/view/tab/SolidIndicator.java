/*
 * Draws the same bar as LineIndicator, but its bottomMargin comes from 5 instead of 6. It is not a
 * LineIndicator, so WTablayout's getTabLineIndicator returns null for it and setLineBottomOffset
 * leaves it unchanged.
 */
package com.torbenia.wwdz.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.torbenia.wwdz.util.ScreenUtils2;

/**
 * 颜色直线 绘制
 */
public class SolidIndicator extends TabIndicator {

    /**
     * Replaced in the constructor by ScreenUtils2.dpToPxInt of 18, 3 and 5.
     */
    private int width = 18;
    private int height = 3;
    private int bottomMargin = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds;

    public SolidIndicator(Context context) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#CF142B"));

        width = ScreenUtils2.dpToPxInt(context, 18);
        height = ScreenUtils2.dpToPxInt(context, 3);
        bottomMargin = ScreenUtils2.dpToPxInt(context, 5);
        bounds = new RectF(0, 0, width, height);
    }

    /**
     * Raw value with no conversion, read on the next draw.
     */
    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public int getIndicatorWidth() {
        return width;
    }

    @Override
    protected void drawIndicator(Canvas canvas, int dequeue, int position) {
        bounds.left = dequeue;
        // Example: canvas height 120, bottomMargin 15 and height 9 give top 96 and bottom 105.
        bounds.top = canvas.getHeight() - bottomMargin - height;
        bounds.right = width + dequeue;
        bounds.bottom = canvas.getHeight() - bottomMargin;
        canvas.drawRect(bounds, paint);
    }
}
