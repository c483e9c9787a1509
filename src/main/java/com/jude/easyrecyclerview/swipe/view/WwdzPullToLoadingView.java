/*
 * Abstract header view: each constructor inflates getLayoutId() straight into this LinearLayout
 * and hands the result to initView. As a RefreshStateListener, a subclass gets refresh states
 * through PullLoadingAdapter. A subclass needs its own public Context constructor to be built by
 * createLoadingView.
 */
package com.jude.easyrecyclerview.swipe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

public abstract class WwdzPullToLoadingView extends LinearLayout implements RefreshStateListener {


    public WwdzPullToLoadingView(Context context) {
        super(context);
        init();
    }

    public WwdzPullToLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WwdzPullToLoadingView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // This runs during a subclass's super constructor call, so the subclass's field
        // initializers have not run yet when getLayoutId and initView are called. With this as the
        // parent, the returned root is this layout itself.
        View root = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        initView(root);
    }

    /**
     * 获取xml布局id
     *
     * @return int
     */
    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView(View root);

}
