/*
 * Draws a banner page indicator as a row of short rounded bars, one per page, and then repaints
 * the current page's bar in the selected color. onMeasure sizes the view from the page count and
 * onDraw places the bars at a fixed stride. Both skip their own work when there are zero or one
 * pages, so only the base class result is left.
 */
package com.torbenia.wwdz.ui.vipSelected;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.youth.banner.indicator.BaseIndicator;
import com.torbenia.wwdz.util.ViewUtil;

public class VIPSelectedIndicator extends BaseIndicator {

    public VIPSelectedIndicator(Context context) {
        super(context);
    }

    public VIPSelectedIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VIPSelectedIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = config.getIndicatorSize();
        // With zero or one page nothing is drawn beyond what the base class draws.
        if (size <= 1) {
            return;
        }

        //画未选中圆点
        for (int i = 0; i < size; i++) {
            mPaint.setColor(config.getNormalColor());
            // Bar i starts at i * (normalWidth + 2dp) and is a fixed 8dp wide and 2dp tall, so
            // normalWidth sets only the spacing. For example, with normalWidth 16 px and 2dp = 4
            // px, bar 2 spans x 40 to 40 + 8dp.
            RectF rectF = new RectF(i * (config.getNormalWidth() + ViewUtil.dpToPx(2)), 0, i * (config.getNormalWidth() + ViewUtil.dpToPx(2)) + ViewUtil.dpToPx(8), ViewUtil.dpToPx(2));
            canvas.drawRoundRect(rectF, 20.0f, 20.0f, mPaint);
        }

        //画选中圆点
        int index = config.getCurrentPosition();
        // Drawn after the loop so it covers the unselected bar at the same index.
        mPaint.setColor(config.getSelectedColor());
        // The selected bar is painted over the row of unselected bars, stepped by the normal
        // width.
        RectF rectF = new RectF(index * (config.getNormalWidth() + ViewUtil.dpToPx(2)), 0, index * (config.getNormalWidth() + ViewUtil.dpToPx(2)) + ViewUtil.dpToPx(8), ViewUtil.dpToPx(2));
        canvas.drawRoundRect(rectF, 20.0f, 20.0f, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = config.getIndicatorSize();
        if (size <= 1) {
            return;
        }
        // The width reserves selectedWidth plus 2dp per page, so 5 pages with selectedWidth 16 px
        // and 2dp = 4 px give 100 px. The height comes from config.
        setMeasuredDimension((config.getSelectedWidth() + ViewUtil.dpToPx(2)) * size, config.getHeight());
    }
}
