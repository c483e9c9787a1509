/*
 * Pull-to-refresh header for SmartRefreshLayout that pairs a Lottie animation with a status
 * caption. The refresh layout drives it through onStateChanged: pulling rewinds the animation to
 * its first frame, releasing changes the caption, and Refreshing loads the bundled animation once
 * and plays it. In onFinish the caption shows success or failure, the animation is run on to its
 * last frame, and refreshWaitDuration is returned so the layout keeps the header open that long.
 * Setters let a host change the caption's colour, font and text, the wait time and the animation
 * source.
 */
package com.torbenia.wwdz.view.refreshLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class WwdzRefreshHeaderView extends LinearLayout implements RefreshHeader {

    @BindView(R.id.lottie_pull_to_refresh)
    WwdzLottieAnimationView lottiePullToRefresh;
    @BindView(R.id.tv_pull_to_refresh)
    TextView tvPullToRefresh;

    /**
     * Milliseconds that onFinish hands back to the refresh layout as the delay before closing; 500
     * by default, and setRefreshWaitDuration changes it without any range check.
     */
    private int refreshWaitDuration = 500;

    /**
     * Set by loadRefreshLottie or setLottieUrl so the bundled file is loaded at most once per
     * instance and never over a custom animation.
     */
    private boolean lottieLoaded = false;

    public WwdzRefreshHeaderView(Context context) {
        super(context);
        initView();
    }

    public WwdzRefreshHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WwdzRefreshHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Here attachToRoot is true, so the layout's children go straight into this view and the
        // returned rootView is this view itself, which is what ButterKnife searches.
        View rootView = inflater.inflate(R.layout.view_refresh_header, this, true);
        ButterKnife.bind(this,rootView);
        tvPullToRefresh.setText("下拉刷新");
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
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only PullDownToRefresh, PullDownCanceled, ReleaseToRefresh and Refreshing change the
        // view; the other listed states only log, and states not listed leave the switch without
        // any effect.
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh: //下拉刷新
                Log.e(getClass().getSimpleName(),"PullDownToRefresh");
                // Rewinds to frame zero and holds there, so a new pull starts from the beginning
                // even after onFinish left the animation on its last frame.
                lottiePullToRefresh.setProgress(0);
                lottiePullToRefresh.pauseAnimation();
                tvPullToRefresh.setText("下拉刷新");
                break;
            case PullDownCanceled:
                Log.e(getClass().getSimpleName(),"PullDownCanceled");
                lottiePullToRefresh.setProgress(0);
                lottiePullToRefresh.pauseAnimation();
                break;
            case ReleaseToRefresh: //松开刷新
                Log.e(getClass().getSimpleName(),"ReleaseToRefresh");
                tvPullToRefresh.setText("松开立即刷新");
                break;
            case Refreshing: //正在刷新
                Log.e(getClass().getSimpleName(),"Refreshing");
                // Loads the bundled file only the first time; a URL set earlier also sets
                // lottieLoaded, so that custom animation is played instead of being replaced.
                loadRefreshLottie();
                lottiePullToRefresh.playAnimation();
                tvPullToRefresh.setText("正在刷新");
                break;
            case ReleaseToTwoLevel://释放到第二级
                Log.e(getClass().getSimpleName(),"ReleaseToTwoLevel");
                break;
            case RefreshReleased:
                Log.e(getClass().getSimpleName(),"RefreshReleased");
                break;
            case RefreshFinish: //刷新完成
                Log.e(getClass().getSimpleName(),"RefreshFinish");
                break;
        }

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (success) {
            tvPullToRefresh.setText("刷新完成");
        } else {
            tvPullToRefresh.setText("刷新失败");
        }
        // Stops playback so that the animator started below is the only thing moving the progress.
        lottiePullToRefresh.pauseAnimation();
        animateLottieToEnd();
        // The refresh layout waits this many milliseconds before retracting the header, which
        // keeps the final caption and the finished animation on screen.
        return refreshWaitDuration;
    }

    private void animateLottieToEnd() {
        final float currentProgress = lottiePullToRefresh.getProgress();
        // Nothing is left to run when the animation is already at or past its last frame.
        if (currentProgress >= 1.0f) {
            return; // 如果已经在结束状态，则不需要动画
        }
        float remainingProgress = 1.0f - currentProgress;
        ValueAnimator animator = ValueAnimator.ofFloat(currentProgress, 1.0f);
        // Duration is the remaining share of a full 500 ms: starting from progress 0.3, the
        // remaining 0.7 takes 350 ms.
        animator.setDuration((long) (remainingProgress * 500.0f)); // 按剩余进度调整动画时长
        animator.addUpdateListener(animation -> applyAnimatedProgress(animation));
        animator.start();
    }

    private void applyAnimatedProgress(ValueAnimator animation) {
        // Any error while reading the value or setting the progress is printed and swallowed, so
        // it does not escape the animator's update callback.
        try {
            float animatedValue = (float) animation.getAnimatedValue();
            lottiePullToRefresh.setProgress(animatedValue);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public void setRefreshWaitDuration(int refreshWaitDuration){
        this.refreshWaitDuration = refreshWaitDuration;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header in step with the content as it is pulled down.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        Log.e(getClass().getSimpleName(),"onInitialized");
    }

    public void setTextColor(@ColorInt int textColor){
        tvPullToRefresh.setTextColor(textColor);
    }

    public void setTypeFace(Typeface typeface){
        tvPullToRefresh.setTypeface(typeface);
    }

    public void setTitleText(String title){
        // Null or empty titles are ignored and the current caption stays; the next state change
        // that sets text overwrites a title set here.
        if (!TextUtils.isEmpty(title)){
            tvPullToRefresh.setText(title);
        }
    }

    /**
     * Public so a host can load the bundled animation before the first refresh; the flag turns
     * repeat calls, and calls after setLottieUrl, into no-ops.
     */
    public void loadRefreshLottie(){
        if (lottieLoaded) {
            return;
        }
        lottiePullToRefresh.loadLottieFile("lottie/pullrefresh.json");
        // Leaves the freshly loaded animation paused on its first frame until the Refreshing state
        // plays it.
        lottiePullToRefresh.setProgress(0);
        lottiePullToRefresh.pauseAnimation();
        lottieLoaded = true;
    }

    public void setLottieUrl(String lottieUrl) {
        // Null or empty URLs leave both the current animation and the loaded flag unchanged.
        if (TextUtils.isEmpty(lottieUrl)) {
            return;
        }
        lottiePullToRefresh.loadAnimation("", lottieUrl);
        lottiePullToRefresh.pauseAnimation();
        // Marking the header as loaded stops loadRefreshLottie from later replacing this animation
        // with the bundled file.
        lottieLoaded = true;
    }
}
