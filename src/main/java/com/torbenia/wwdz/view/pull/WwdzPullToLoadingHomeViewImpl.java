/*
 * Drives a Lottie animation and a tip label as pull-to-refresh feedback: pulling rewinds and
 * pauses the animation, refreshing plays it, success pauses it and tweens the progress to the end,
 * and failure jumps to the end. haveLoaded keeps the bundled asset from loading more than once per
 * initView, or at all once setLottieUrl has loaded one. The class also implements
 * SmartRefreshLayout's RefreshHeader, but those callbacks are empty or return constants, so none
 * of them moves the animation or changes the label.
 */
package com.torbenia.wwdz.view.pull;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jude.easyrecyclerview.swipe.view.WwdzPullToLoadingView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

@Keep
public class WwdzPullToLoadingHomeViewImpl extends WwdzPullToLoadingView implements RefreshHeader {

    /**
     * Both are found in initView, and every callback and setter dereferences them, so none of
     * those may run before initView.
     */
    private WwdzLottieAnimationView lottieAnimationView;
    private TextView titleView;

    /**
     * initView clears this flag, so after a re-init the next pull loads the bundled asset again,
     * even over a URL that was set earlier.
     */
    private boolean haveLoaded = false;

    public WwdzPullToLoadingHomeViewImpl(Context context) {
        super(context);
    }

    public WwdzPullToLoadingHomeViewImpl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WwdzPullToLoadingHomeViewImpl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull2load_view_home;
    }

    @Override
    public void initView(View view) {
        lottieAnimationView = view.findViewById(R.id.lottie_view);
        titleView = view.findViewById(R.id.tv_tips);
        haveLoaded = false;
    }

    @Override
    public void onPullDownToRefresh() {
        // Only the first pull loads the asset, unless a URL was set before. Later pulls just rewind the progress to 0.
        if (!haveLoaded) {
            lottieAnimationView.loadLottieFile("lottie/pullrefresh.json");
            haveLoaded = true;
        }
        // Rewinding and then pausing keeps the first frame showing while the finger is still down.
        lottieAnimationView.setProgress(0);
        lottieAnimationView.pauseAnimation();
        titleView.setText("下拉刷新");
    }

    @Override
    public void onPullDownCanceled() {
        lottieAnimationView.setProgress(0);
        lottieAnimationView.pauseAnimation();
    }

    @Override
    public void onRefreshing() {
        lottieAnimationView.playAnimation();
        titleView.setText("正在刷新");
    }

    @Override
    public void onRefreshSuccess() {
        // Pausing first stops the refreshing playback, so the tween alone drives the progress from
        // here.
        lottieAnimationView.pauseAnimation();
        startFinishAnimation();
        titleView.setText("刷新完成");
    }

    @Override
    public void onRefreshFailure() {
        // Failure skips the tween and leaves the title as onRefreshing set it.
        lottieAnimationView.setProgress(1);
        lottieAnimationView.pauseAnimation();
    }

    @Override
    public void onReleaseToRefresh() {
        titleView.setText("松开立即刷新");
    }

    @Override
    public void onRefreshReleased() {

    }

    @Override
    public void onReleaseToTwoLevel() {

    }

    /**
     * Tweens the progress from its current value to 1 over a time that shrinks with the distance
     * left. At progress 0.4 it runs from 0.4 to 1.0 in (long) (500 * 0.6) = 300 ms. At progress 1
     * or more it returns without animating.
     */
    private void startFinishAnimation() {
        float current = lottieAnimationView.getProgress();
        if (current >= 1) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(current, 1.0f);
        valueAnimator.setDuration((long) (500 * (1 - current)));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    float f = (float) animation.getAnimatedValue();
                    lottieAnimationView.setProgress(f);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        valueAnimator.start();
    }

    public void setLottieUrl(String lottieUrl) {
        // A null or empty URL changes nothing. Otherwise the remote animation is loaded and left
        // paused, and haveLoaded stops the next pull from loading the bundled file over it.
        if (!TextUtils.isEmpty(lottieUrl)) {
            lottieAnimationView.loadAnimation("", lottieUrl);
            lottieAnimationView.pauseAnimation();
            haveLoaded = true;
        }
    }

    public void setTextColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }

    public void setTitleText(String title) {
        // Null or empty titles are ignored, and the pull, release, refreshing and success
        // callbacks overwrite this text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returning 0 asks the layout for no extra delay before it closes the header.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
