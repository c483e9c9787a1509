package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * A one-line warning bar: the notice text and a close button that hides the bar.
 */
public class WwdzWarnTipsView extends LinearLayout {

    TextView tvNoticeContent;
    ImageView ivNoticeClose;

    public WwdzWarnTipsView(Context context) {
        this(context, null);
    }

    public WwdzWarnTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WwdzWarnTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(ViewUtil.dpToPx(12), 0, 0, 0);
        setBackgroundColor(Color.parseColor("#FFFFF4E5"));
        tvNoticeContent = new TextView(context);
        tvNoticeContent.setId(R.id.tv_notice_content);
        tvNoticeContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvNoticeContent.setTextColor(Color.parseColor("#FFFF7A00"));
        tvNoticeContent.setSingleLine(true);
        addView(tvNoticeContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ivNoticeClose = new ImageView(context);
        ivNoticeClose.setId(R.id.iv_notice_close);
        ivNoticeClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        ivNoticeClose.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivNoticeClose.setOnClickListener(this::onViewClicked);
        addView(ivNoticeClose, new LayoutParams(ViewUtil.dpToPx(36), ViewUtil.dpToPx(36)));
    }

    public void setContent(CharSequence content) {
        tvNoticeContent.setText(content);
    }

    void onViewClicked(View view) {
        if (view.getId() == R.id.iv_notice_close) {
            setVisibility(View.GONE);
        }
    }
}
