/*
 * Shows one share icon that is hidden by sliding it past the right edge with a negative right
 * margin instead of changing its visibility. setExpanded(true) hides it and setExpanded(false)
 * shows it, despite the method name. A click calls the registered ShareListener, and the view
 * starts with the icon shown.
 */
package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * 标题分享区
 **/
public class ShareShrinkViewWrap extends RelativeLayout implements View.OnClickListener {
    private ImageView shareIcon;

    public ShareShrinkViewWrap(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareShrinkViewWrap(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * 初始化
     **/
    public void initViews() {
        View view = View.inflate(getContext(), R.layout.layout_share_shrink_view_wrap, this);
        shareIcon = view.findViewById(R.id.ivCollapsed);
        shareIcon.setOnClickListener(this);
        setExpanded(false);
    }

    /**
     * 是否隐藏（-45 默认 0 显示）
     **/
    public void setExpanded(boolean isHide) {
        // The cast assumes the icon's params in the inflated layout are MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) shareIcon.getLayoutParams();
        if (isHide) {
            // Returns early when the margin is already at the target value, so repeated calls do
            // not set the params again. For example, at 3x density the hidden margin is -135 px.
            if (layoutParams.rightMargin == -ViewUtil.dpToPx(45)) {
                return;
            }
            layoutParams.rightMargin = -ViewUtil.dpToPx(45);
        } else {
            if (layoutParams.rightMargin == 0) {
                return;
            }
            layoutParams.rightMargin = 0;
        }
        // Setting the params again is what applies the changed margin and requests a new layout.
        shareIcon.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCollapsed) {
            // Clicks are ignored until setOnShareInterface has provided a listener.
            if (shareListener != null) {
                shareListener.toShare();
            }
        }
    }

    private ShareListener shareListener;

    /**
     * 分享
     **/
    public void setOnShareInterface(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface ShareListener {
        void toShare();
    }
}
