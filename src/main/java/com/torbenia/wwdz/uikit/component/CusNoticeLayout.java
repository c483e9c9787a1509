package com.torbenia.wwdz.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.uikit.utils.ScreenUtil;

/**
 * The group notice strip above the chat: one line of text and a close mark. Closing hides it and
 * calls onClose; tapping the text calls onContentClick (the caller hides it then). Built in code.
 */
public class CusNoticeLayout extends LinearLayout {

    private TextView contentText;
    private TextView closeView;
    private NoticeListener noticeListener;

    public CusNoticeLayout(Context context) {
        this(context, null);
    }

    public CusNoticeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#FFF7E6"));
        int pad = ScreenUtil.dp2px(getContext(), 10);
        setPadding(pad, pad / 2, pad, pad / 2);
        contentText = new TextView(getContext());
        contentText.setTextSize(13);
        contentText.setTextColor(Color.parseColor("#FF8A00"));
        contentText.setSingleLine(true);
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        closeView = new TextView(getContext());
        closeView.setText("×");
        closeView.setTextSize(18);
        closeView.setPadding(pad, 0, 0, 0);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);

        closeView.setOnClickListener(v -> {
            setVisibility(GONE);
            if (noticeListener != null) {
                noticeListener.onClose();
            }
        });
        contentText.setOnClickListener(v -> {
            if (noticeListener != null) {
                noticeListener.onContentClick();
            }
        });
    }

    public void setData(String content) {
        contentText.setText(content);
    }

    public void setNoticeClickListener(NoticeListener listener) {
        this.noticeListener = listener;
    }

    public interface NoticeListener {
        void onClose();

        void onContentClick();
    }
}
