package com.torbenia.wwdz.view.banner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The page dots under a banner: one small dot per page in a centred row, the current one wider
 * and in the selected colour. setCount(n) builds the dots and setCurrent(i) moves the selection.
 */
public class IndicatorLayout extends LinearLayout {

    private int selectedColor = 0xFFFFFFFF;
    private int normalColor = 0x80FFFFFF;
    private int current;

    public IndicatorLayout(Context context) {
        this(context, null);
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * dp to px with the system display density.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public void setColors(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        setCurrent(current);
    }

    public void setCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dp2px(5), dp2px(5));
            params.leftMargin = dp2px(2);
            params.rightMargin = dp2px(2);
            addView(dot, params);
        }
        setVisibility(count > 1 ? VISIBLE : GONE);
        setCurrent(Math.min(current, Math.max(0, count - 1)));
    }

    public void setCurrent(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            boolean selected = i == position;
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp2px(2.5f));
            shape.setColor(selected ? selectedColor : normalColor);
            dot.setBackground(shape);
            LayoutParams params = (LayoutParams) dot.getLayoutParams();
            params.width = dp2px(selected ? 10 : 5);
            dot.setLayoutParams(params);
        }
    }
}
