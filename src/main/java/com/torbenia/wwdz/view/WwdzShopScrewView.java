package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One figure of the shop block on the auction detail page (fans, score, deposit ...): the value
 * in bold over its label, centred.
 */
public class WwdzShopScrewView extends LinearLayout {

    private final TextView valueView;
    private final TextView titleView;

    public WwdzShopScrewView(Context context) {
        this(context, null);
    }

    public WwdzShopScrewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        valueView = new TextView(context);
        valueView.setTextColor(0xFF1E1E1E);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        valueView.setTypeface(Typeface.DEFAULT_BOLD);
        valueView.setSingleLine();
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setTextColor(0xFF8B8B8B);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setSingleLine();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(2);
        addView(titleView, titleParams);
    }

    public void setData(String title, String value) {
        titleView.setText(title);
        valueView.setText(value);
    }

    /**
     * As setData, with the gap between value and label set to gapDp.
     */
    public void setDataWithPadding(String title, String value, int gapDp) {
        setData(title, value);
        LayoutParams params = (LayoutParams) titleView.getLayoutParams();
        params.topMargin = dp(gapDp);
        titleView.setLayoutParams(params);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
