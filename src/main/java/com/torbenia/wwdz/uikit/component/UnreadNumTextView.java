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
 * The red unread badge of a conversation row. With a count of 0 it is hidden. With numbers shown it
 * reads the count ("99+" above 99); with numbers off (muted rows) it is a small red dot.
 */
public class UnreadNumTextView extends AppCompatTextView {

    private int unreadNum;
    private boolean showNumber = true;

    public UnreadNumTextView(Context context) {
        this(context, null);
    }

    public UnreadNumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnreadNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        setIncludeFontPadding(false);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#EB2626"));
        background.setCornerRadius(ScreenUtil.dp2px(9));
        setBackground(background);
        update();
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
        update();
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setShowNumber(boolean showNumber) {
        this.showNumber = showNumber;
        update();
    }

    private void update() {
        if (unreadNum <= 0) {
            setText("");
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (showNumber) {
            int padding = ScreenUtil.dp2px(5);
            setPadding(padding, 0, padding, 0);
            setMinWidth(ScreenUtil.dp2px(18));
            setMinHeight(ScreenUtil.dp2px(18));
            setText(unreadNum > 99 ? "99+" : String.valueOf(unreadNum));
        } else {
            setPadding(0, 0, 0, 0);
            setMinWidth(ScreenUtil.dp2px(8));
            setMinHeight(ScreenUtil.dp2px(8));
            setMinimumWidth(ScreenUtil.dp2px(8));
            setText("");
        }
    }
}
