package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * Unread-message badge: a red pill with the count ("99+" above 99), or a plain red dot when
 * only "something unread" is to be shown. {@link #hide()} removes both.
 */
public class UnreadMsgTextNum extends FrameLayout {

    TextView tvMsgUnreadNum;
    ImageView ivMsgUnreadNum;

    public UnreadMsgTextNum(Context context) {
        this(context, null);
    }

    public UnreadMsgTextNum(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnreadMsgTextNum(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tvMsgUnreadNum = new TextView(context);
        tvMsgUnreadNum.setId(R.id.tv_msg_unread_num);
        tvMsgUnreadNum.setTextColor(Color.WHITE);
        tvMsgUnreadNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvMsgUnreadNum.setGravity(Gravity.CENTER);
        tvMsgUnreadNum.setMinWidth(ViewUtil.dpToPx(16));
        tvMsgUnreadNum.setPadding(ViewUtil.dpToPx(4), 0, ViewUtil.dpToPx(4), 0);
        GradientDrawable pill = new GradientDrawable();
        pill.setColor(Color.parseColor("#FFE83B2F"));
        pill.setCornerRadius(ViewUtil.dpToPx(8));
        tvMsgUnreadNum.setBackground(pill);
        addView(tvMsgUnreadNum, new LayoutParams(LayoutParams.WRAP_CONTENT, ViewUtil.dpToPx(16), Gravity.CENTER));
        ivMsgUnreadNum = new ImageView(context);
        ivMsgUnreadNum.setId(R.id.iv_msg_unread_num);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#FFE83B2F"));
        ivMsgUnreadNum.setImageDrawable(dot);
        addView(ivMsgUnreadNum, new LayoutParams(ViewUtil.dpToPx(8), ViewUtil.dpToPx(8), Gravity.CENTER));
        hide();
    }

    /** Shows the count; 0 or less hides the badge. */
    public void setNum(int num) {
        if (num <= 0) {
            hide();
            return;
        }
        ivMsgUnreadNum.setVisibility(View.GONE);
        tvMsgUnreadNum.setText(num > 99 ? "99+" : String.valueOf(num));
        tvMsgUnreadNum.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        tvMsgUnreadNum.setVisibility(View.GONE);
        ivMsgUnreadNum.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }
}
