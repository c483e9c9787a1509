/*
 * A text pill that starts hidden and becomes visible only when one of its two count setters gets a
 * large enough number. The count is shown with a capped "+" form. initView fixes its look, and
 * setIconResources puts an icon after the text.
 */
package com.torbenia.wwdz.ui.im.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbenia.wwdz.util.ViewUtil;

/**
 * 最新消息
 *
 */
public class MessageLookUpView extends androidx.appcompat.widget.AppCompatTextView {

    public MessageLookUpView(Context context) {
        super(context);
        initView();
    }

    public MessageLookUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageLookUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundResource(2131231211);
        setPadding(ViewUtil.dpToPx(24), ViewUtil.dpToPx(6), ViewUtil.dpToPx(24), ViewUtil.dpToPx(6));
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setTextColor(Color.WHITE);
        // The size uses dip rather than sp, so it does not follow the system font-scale setting.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        setIconResources(2131624104);
        setVisibility(GONE);
    }

    /**
     * setCompoundDrawables draws a drawable only within its own bounds, so the bounds are set here
     * to its minimum size. It goes in the right-hand slot with a 6dp gap.
     */
    public void setIconResources(int resourceId) {
        Drawable drawable1 = ViewUtil.getDrawableById(resourceId);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        setCompoundDrawables(null,
                null, drawable1, null);
        setCompoundDrawablePadding(ViewUtil.dpToPx(6));
    }

    /**
     * Hides for zero or less. 1 to 99 are shown as given, so 5 gives "您有 5 条新消息", while 150 gives
     * the capped "99+" text.
     */
    public void setNewMessageNum(int messageNum) {
        if (messageNum <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (messageNum > 99) {
                setText("您有 99+ 条新消息");
            } else {
                setText("您有 " + messageNum + " 条新消息");
            }
        }
    }

    /**
     * Needs at least 20 to show: 19 hides the view, 20 shows "20 条新消息", and anything above 999,
     * such as 1200, shows "999+".
     */
    public void setChatMessageNum(int messageNum) {
        if (messageNum < 20) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (messageNum > 999) {
                setText("999+ 条新消息");
            } else {
                setText(messageNum + " 条新消息");
            }
        }
    }
}
