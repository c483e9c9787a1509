/*
 * Acts as the pull-to-refresh header for a SmartRefreshLayout, with a Lottie animation above a
 * status line. onStateChanged sets the pull, release and refreshing prompts. onStartAnimator
 * rewinds the animation and plays it, and onReleased cancels it. onFinish clears the text on
 * success or shows a no-more message on failure, then asks the layout for a 500 ms pause before it
 * closes. Like the footer, the header translates with the content and ignores colors, drag
 * progress, horizontal drags and initialization.
 */
package com.torbenia.wwdz.view.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class RefreshHeader extends FrameLayout implements com.scwang.smart.refresh.layout.api.RefreshHeader {

    private final WwdzLottieAnimationView lottieView;
    private final TextView statusText;

    public RefreshHeader(Context context) {
        super(context);
        // Inflating with a null parent drops the XML root's layout params, so addView below
        // supplies full width and wrap-content height.
        View contentView = LayoutInflater.from(context).inflate(R.layout.page_indicator_refresh_header, null);
        lottieView = contentView.findViewById(R.id.lottie_view);
        statusText = contentView.findViewById(R.id.status_text);
        // The animation loads and starts at construction. It is restarted in onStartAnimator and stopped in onReleased.
        lottieView.loadLottieFile("lottie/pullrefresh.json");
        lottieView.playAnimation();
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int offset, int height) {
        // Resetting the progress to 0 first makes each refresh play from the beginning instead of
        // resuming where the last cancel left off.
        lottieView.setProgress(0);
        lottieView.playAnimation();
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int offset, int height) {
        lottieView.cancelAnimation();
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
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // A failed refresh shows "没有更多了" (no more), the same text the footer uses for a failed
        // load.
        if (success) {
            statusText.setText("");
        } else {
            statusText.setText("没有更多了");
        }
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // This switch has no default branch, so any state not listed, such as the finishing
        // states, keeps whatever text was already there.
        switch (newState) {
            case Refreshing:
                statusText.setText("正在刷新");
                break;

            case PullDownToRefresh:
            case None:
                statusText.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                statusText.setText("释放立即刷新");
                break;
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }
}
