/*
 * A loading placeholder that inflates its layout into itself and starts hidden. It switches
 * between showing a progress bar, showing a text message, or being hidden. Each public method sets
 * all three visibilities, so the last call decides the state.
 */
package com.torbenia.wwdz.ui.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;

/**
 * @className: OrderDetailLoadingView
 * @function: 订单详情加载中提示控件。
 */
public class OrderDetailLoadingView extends LinearLayout {
    /** 进度条。 */
    @BindView(R.id.pb_progress)
    ProgressBar emptyProgressBar;

    /** 提示文案 */
    @BindView(R.id.tv_empty_text)
    TextView emptyText;

    /**
     * @method: 构造方法，初始化视图。
     */
    public OrderDetailLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * @method: 构造方法，初始化视图。
     */
    public OrderDetailLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * @method:初始化控件UI。
     */
    private void initView() {
        ViewGroup parent = this;
        // Inflates v_empty_loading directly into this layout; ButterKnife.bind must come after it
        // because the bound ids exist only once inflated.
        View.inflate(getContext(), R.layout.v_empty_loading, parent);
        ButterKnife.bind(this);
        // Starts hidden; callers reveal it with showLoading or showText.
        setVisibility(GONE);
    }

    /**
     * @method:隐藏加载状态。
     */
    public void hideLoading() {
        setVisibility(GONE);
        emptyProgressBar.setVisibility(GONE);
        emptyText.setVisibility(GONE);
    }

    /**
     * @method:显示提示文案。
     */
    public void showText(String string) {
        // Text and progress bar are exclusive: showing one hides the other.
        setVisibility(VISIBLE);
        emptyProgressBar.setVisibility(GONE);
        emptyText.setVisibility(VISIBLE);
        emptyText.setText(string);
    }

    /**
     * @method:展示进度条控件。
     */
    public void showLoading() {
        setVisibility(VISIBLE);
        emptyProgressBar.setVisibility(VISIBLE);
        emptyText.setVisibility(GONE);
    }
}
