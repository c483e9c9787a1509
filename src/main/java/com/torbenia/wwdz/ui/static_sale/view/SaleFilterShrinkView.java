/*
 * Filter button that shows one of two icons, a full one or a shrunk one, and forwards a tap on
 * either icon to one optional listener. setFilterViewShrink picks the visible icon, and
 * onViewClicked drops rapid repeat taps through ClickFilter before calling the listener.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * 筛选按钮（可切换收缩样式）
 */
public class SaleFilterShrinkView extends RelativeLayout {

    @BindView(R.id.iv_filter_view_shrink)
    ImageView iv_filter_view_shrink;
    @BindView(R.id.iv_filter_view)
    ImageView iv_filter_view;
    /**
     * Single listener shared by both icons; while it is null, taps are swallowed.
     */
    private OnFilterClickListener filterClickListener;

    public SaleFilterShrinkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates with this view as parent before binding, since ButterKnife can only find the
        // icons once they exist.
        RelativeLayout.inflate(getContext(), R.layout.view_sale_filter_shrink, this);
        ButterKnife.bind(this);
    }

    public OnFilterClickListener getFilterClickListener() {
        return filterClickListener;
    }

    @OnClick({R.id.iv_filter_view, R.id.iv_filter_view_shrink})
    public void onViewClicked(View view) {
        // Taps judged too close together by ClickFilter.isQuickClick never reach the listener.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_filter_view_shrink:
            case R.id.iv_filter_view:
                if (filterClickListener != null) {
                    filterClickListener.onClick();
                }
                break;
            default:
                break;
        }
    }

    public void setFilterClickListener(OnFilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    /**
     * Leaves one icon visible: true shows only the shrunk icon, false only the full one.
     */
    public void setFilterViewShrink(boolean isShrink) {
        ViewUtils.setVisible(iv_filter_view, !isShrink);
        ViewUtils.setVisible(iv_filter_view_shrink, isShrink);
    }

    public SaleFilterShrinkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public interface OnFilterClickListener {
        void onClick();
    }

}
