/*
 * Shows pull-to-refresh feedback with a Lottie animation and a tip label, setting a prompt for
 * each stage. The pull callbacks rewind and pause the animation, play it while refreshing, tween
 * it to the end on success and jump to the end on failure. haveLoaded makes the bundled asset load
 * only on the first pull, or not at all once setLottieUrl has loaded a remote one.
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
import androidx.annotation.Nullable;

import com.jude.easyrecyclerview.swipe.view.WwdzPullToLoadingView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

@Keep
public class WwdzPullToLoadingViewImpl extends WwdzPullToLoadingView {

    private WwdzLottieAnimationView lottieAnimationView;
    private TextView titleView;

    /**
     * Cleared by initView and set by the first pull or by a non-empty setLottieUrl.
     */
    private boolean haveLoaded = false;

    public WwdzPullToLoadingViewImpl(Context context) {
        super(context);
    }

    public WwdzPullToLoadingViewImpl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WwdzPullToLoadingViewImpl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull2load_view;
    }

    @Override
    public void initView(View view) {
        lottieAnimationView = view.findViewById(R.id.lottie_view);
        titleView = view.findViewById(R.id.tv_tips);
        // Resetting the flag here means a re-inflated view loads its asset again on the next pull.
        haveLoaded = false;
    }

    @Override
    public void onPullDownToRefresh() {
        if (!haveLoaded) {
            // The bundled asset loads once per initView, and every later pull only rewinds.
            lottieAnimationView.loadLottieFile("lottie/pullrefresh.json");
            haveLoaded = true;
        }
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
        // Pausing before the tween keeps playback from competing with the progress updates.
        lottieAnimationView.pauseAnimation();
        startFinishAnimation();
        titleView.setText("刷新完成");
    }

    @Override
    public void onRefreshFailure() {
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
     * Finishes the animation from where it stopped, taking up to 500 ms for the full range.
     * Progress 0.75 becomes a 125 ms run from 0.75 to 1.0, and at 1 or beyond nothing is started.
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

    /**
     * Null or empty URLs change nothing. A loaded URL animation stays paused until onRefreshing
     * plays it, and the flag keeps the next pull from loading the bundled file over it.
     */
    public void setLottieUrl(String lottieUrl) {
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
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
}
