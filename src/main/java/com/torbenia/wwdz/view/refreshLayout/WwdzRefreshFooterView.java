/*
 * Load-more footer for the SmartRefreshLayout library that shows one inflated layout holding a
 * text view and ignores every drag, state and colour callback. Both constructors inflate the
 * layout, bind tvLoadMore to it with ButterKnife and add it as the only child, so the view is
 * ready before the refresh layout first calls into it. Because onFinish returns zero, the footer
 * closes as soon as loading is finished.
 */
package com.torbenia.wwdz.view.refreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.torbenia.wwdz.R;

public class WwdzRefreshFooterView extends LinearLayout implements RefreshFooter {

    /**
     * Filled from the inflated layout during initView; nothing in this class changes its text
     * afterwards.
     */
    @BindView(R.id.tv_load_more)
    TextView tvLoadMore;

    public WwdzRefreshFooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WwdzRefreshFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false, so the returned view is the layout's own root, which
        // is bound first and then added as a child by hand.
        View rootView = inflater.inflate(R.layout.refresh_footer_view, this, false);
        ButterKnife.bind(this,rootView);
        addView(rootView);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Reports the no-more-data change as handled, though the view shows nothing different.
        return true;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.MatchLayout;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // Not handled here: the refresh layout opens the component itself.
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The refresh layout takes this value as the delay in milliseconds before closing the
        // footer, so zero closes it at once.
        return 0;
    }


}
