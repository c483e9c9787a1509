/*
 * Holds two share icons, expanded and collapsed, and setExpanded shows exactly one of them. A
 * click on either icon calls the registered ShareListener. The view starts collapsed, and without
 * a listener a click does nothing.
 */
package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbenia.wwdz.R;

/**
 * 标题分享区
 **/
public class ShareShrinkView extends RelativeLayout implements View.OnClickListener {
    private ImageView expandedIcon;
    private ImageView collapsedIcon;

    public ShareShrinkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareShrinkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * 初始化
     **/
    public void initViews() {
        View view = View.inflate(getContext(), R.layout.layout_share_shrink_view, this);
        expandedIcon = view.findViewById(R.id.ivExpanded);
        collapsedIcon = view.findViewById(R.id.ivCollapsed);
        expandedIcon.setOnClickListener(this);
        collapsedIcon.setOnClickListener(this);
        // Runs after both icons are found, because setExpanded touches both of them.
        setExpanded(false);
    }

    /**
     * 是否展开
     **/
    public void setExpanded(boolean isExpanded) {
        // Both states load the same image; only which of the two icons is visible changes.
        if (isExpanded) {
            expandedIcon.setImageResource(R.mipmap.icon_share_v3);
            expandedIcon.setVisibility(VISIBLE);
            collapsedIcon.setVisibility(GONE);
        } else {
            expandedIcon.setVisibility(GONE);
            collapsedIcon.setImageResource(R.mipmap.icon_share_v3);
            collapsedIcon.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both icon ids lead to the same share callback.
        switch (v.getId()) {
            case R.id.ivExpanded:
            case R.id.ivCollapsed:
                if (shareListener != null) {
                    shareListener.toShare();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Set through setOnShareInterface; may stay null, in which case clicks are ignored.
     */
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
