package com.torbenia.wwdz.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner page marks as a row of rounded bars: the current page in the selected colour and
 * width, the others in the normal ones. Sizes, space, colours and radius come from the banner's
 * IndicatorConfig (setIndicatorNormalWidth, setIndicatorSpace, ...).
 */
public class NewIndicator extends BaseIndicator {
    private final RectF rect = new RectF();

    public NewIndicator(Context context) {
        this(context, null);
    }

    public NewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        int width = config.getIndicatorSpace() * (count - 1) + config.getSelectedWidth() + config.getNormalWidth() * (count - 1);
        setMeasuredDimension(width, config.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = config.getCurrentPosition() == i;
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            mPaint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            rect.set(left, 0, left + width, config.getHeight());
            canvas.drawRoundRect(rect, config.getRadius(), config.getRadius(), mPaint);
            left += width + config.getIndicatorSpace();
        }
    }
}
