package com.torbenia.wwdz.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbenia.wwdz.uikit.utils.ScreenUtil;

/**
 * Small "直播中" tag on a conversation avatar. It starts hidden; the row shows it for peers who are
 * live.
 */
public class LivingStatusView extends AppCompatTextView {

    public LivingStatusView(Context context) {
        this(context, null);
    }

    public LivingStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivingStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        setText("直播中");
        int padding = ScreenUtil.dp2px(3);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#EB2626"));
        background.setCornerRadius(ScreenUtil.dp2px(7));
        setBackground(background);
        setVisibility(GONE);
    }
}
