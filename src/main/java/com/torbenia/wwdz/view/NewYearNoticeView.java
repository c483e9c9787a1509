/*
 * Shows a one-line notice banner. It inflates its layout into itself, and Butter Knife binds the
 * icon, text and close views. showNotice then sets visibility and styling from strings: a
 * non-empty message makes the banner visible and picks either the leading icon or the close button
 * from the closeIcon flag, and colours apply only when they parse. Tapping close hides the banner
 * and then tells the optional CloseListener.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.util.ViewUtils;
import com.example.modelcommon.R;

public class NewYearNoticeView extends RelativeLayout {
    @BindView(R.id.iv_notice_icon)
    ImageView ivNoticeIcon;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.iv_notice_close)
    ImageView ivNoticeClose;

    private CloseListener closeListener;

    public NewYearNoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewYearNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), 2131494637, this);
        // Binding must follow inflation, because the bound views only exist once the layout has
        // been added.
        ButterKnife.bind(this);
    }

    public void showNotice(@Nullable String content, @Nullable String bianckColor, @Nullable String textColor, @Nullable String closeIcon) {
        if (!TextUtils.isEmpty(content)) {
            setVisibility(VISIBLE);
            // closeIcon equal to "1" shows the close button and hides the icon; any other value,
            // including null, does the reverse.
            ViewUtils.setVisible(ivNoticeIcon, !TextUtils.equals(closeIcon, "1"));
            ViewUtils.setVisible(ivNoticeClose, TextUtils.equals(closeIcon, "1"));
            tvNoticeContent.setText(content);
            // Color.parseColor throws on strings it cannot read, such as "#12"; the exception is
            // swallowed and the previous colour stays.
            try {
                if (!TextUtils.isEmpty(textColor)) {
                    tvNoticeContent.setTextColor(Color.parseColor(textColor));
                }
            } catch (Throwable e) {

            }
            try {
                if (!TextUtils.isEmpty(bianckColor)) {
                    setBackgroundColor(Color.parseColor(bianckColor));
                }
            } catch (Throwable e) {

            }
        } else {
            setVisibility(GONE);
        }
    }

    @OnClick(R.id.iv_notice_close)
    public void onViewClicked(View view) {
        setVisibility(GONE);
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setData(@Nullable String msg) {
        // Empty colour strings skip both colour steps, and "1" selects the close button.
        showNotice(msg, "", "", "1");
    }

    public interface CloseListener {
        void onClose();
    }
}
