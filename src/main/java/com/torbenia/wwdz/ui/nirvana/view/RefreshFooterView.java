/*
 * Serves as the load-more footer of a SmartRefreshLayout. While loading it shows a spinner and a
 * loading text, and once the layout reports no more data it swaps both for an end-of-list image.
 * The layout drives it through the RefreshFooter callbacks: onStartAnimator and onReleased start
 * the spin, onFinish stops it, and setNoMoreData switches between the two states. The spin only
 * runs while the progress icon is visible, so in the no-more state the animation callbacks do
 * nothing.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.drawable.ProgressDrawable;

import com.example.modelcommon.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 上拉加载footer
 */
public class RefreshFooterView extends FrameLayout implements RefreshFooter {

    private final View contentView;
    private final TextView tipText;
    private final ImageView progressIcon;
    // 提示结束
    private final ImageView noMoreIcon;
    private final ProgressDrawable spinnerDrawable;
    /**
     * Drawable resource for the no-more state; a change made through setNoMoreTipDrawable shows at
     * the next setNoMoreData(true).
     */
    private int noMoreTipDrawableRes;


    /**
     * @param context 上下文
     */
    public RefreshFooterView(Context context) {
        // Inflating with this as root adds the layout's children to this FrameLayout and returns
        // this same view, so the lookups below search inside it.
        super(context, null, 0);
        // 加载主布局
        this.contentView = LayoutInflater.from(getContext()).inflate(com.torbenia.wwdz.R.layout.new_home_refresh_footer_view, this);
        // 提示文字
        this.tipText = contentView.findViewById(R.id.footer_tv_tip);
        // The tip text and progress icon ids resolve through the imported R, while the no-more
        // icon and the layout use the app's own R class.
        this.progressIcon = contentView.findViewById(R.id.footer_iv_progress);
        this.noMoreIcon = contentView.findViewById(com.torbenia.wwdz.R.id.footer_iv_no_more_tip);
        this.spinnerDrawable = new ProgressDrawable();
        // An opaque gray spinner; it replaces whatever image the layout set on the progress icon.
        this.spinnerDrawable.setColor(0xFF666666);
        this.progressIcon.setImageDrawable(spinnerDrawable);
        this.noMoreTipDrawableRes = com.torbenia.wwdz.R.drawable.icon_no_more_data_tip;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The no-more image is set as the background rather than the image drawable, and it is set
        // again on each call so that a changed resource shows.
        if (noMoreData) {
            progressIcon.setVisibility(GONE);
            tipText.setVisibility(GONE);
            noMoreIcon.setVisibility(VISIBLE);
            noMoreIcon.setBackgroundResource(noMoreTipDrawableRes);
        } else {
            progressIcon.setVisibility(VISIBLE);
            tipText.setVisibility(VISIBLE);
            noMoreIcon.setVisibility(GONE);
            // Switching back resets the text to loading.
            tipText.setText("正在加载...");
        }
        // Returning true tells the refresh layout that the footer handled the no-more state.
        return true;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (progressIcon.getVisibility() == VISIBLE) {
            Drawable drawable = progressIcon.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                // Fallback for a drawable that cannot animate: 36000 degrees over 100000 ms is 100
                // turns at one turn per second.
                progressIcon.animate().rotation(36000).setDuration(100000);
            }
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        onStartAnimator(refreshLayout, height, maxDragHeight);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // A hidden progress icon means the no-more state, in which nothing was started.
        if (progressIcon.getVisibility() == VISIBLE) {
            Drawable drawable = progressIcon.getDrawable();
            if (drawable instanceof Animatable) {
                Animatable animatable = (Animatable) drawable;
                if (animatable.isRunning()) {
                    // 加载完成后停止
                    animatable.stop();
                }
            } else {
                // Snaps the fallback rotation back to 0 with no duration.
                progressIcon.animate().rotation(0).setDuration(0);
            }
        }
        // A zero duration is returned for the finish step.
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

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

    @NonNull
    @Override
    public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        // FixedFront keeps the footer fixed in front of the content instead of moving it with the
        // drag.
        return com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedFront;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        // The footer is its own view, so the refresh layout uses this instance directly.
        return RefreshFooterView.this;
    }

    public void setNoMoreTipDrawable(int res) {
        this.noMoreTipDrawableRes = res;
    }

}
