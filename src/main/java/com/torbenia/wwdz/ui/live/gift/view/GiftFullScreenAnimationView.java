/*
 * Plays a one-shot Lottie animation across the whole view for a large gift and reports its play
 * state to one listener. playAnimation makes the bound animation view visible and loads the
 * composition from a url or a local file through LottieLoader. On success the composition is
 * applied to the view; on error the view is hidden. The animator listener attached at inflation
 * turns animation start and end into onAnimStateChanged(true) and onAnimStateChanged(false), so
 * the listener passed to setBigGiftAnimListener sees each run begin and finish. stopAnimation
 * cancels the run and hides the view.
 */
package com.torbenia.wwdz.ui.live.gift.view;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class GiftFullScreenAnimationView extends RelativeLayout {

    /**
     * Filled by ButterKnife.bind in initView, so it is null until the layout has been inflated and
     * bound.
     */
    @BindView(R.id.animation_view)
    WwdzLottieAnimationView animationView;
    /**
     * May stay null; each animator callback checks it before use.
     */
    BigGiftAnimListener bigGiftAnimListener;

    public GiftFullScreenAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftFullScreenAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_fullscreen_animation, this);
        // Must follow the inflate so that the animation_view id exists when fields are bound; the
        // listener below then attaches to the bound view.
        ButterKnife.bind(this);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (bigGiftAnimListener != null) {
                    bigGiftAnimListener.onAnimStateChanged(true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (bigGiftAnimListener != null) {
                    bigGiftAnimListener.onAnimStateChanged(false);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Visibility is set before the empty check, so an empty url leaves the view shown with nothing
     * new loaded. isLocal selects loading from a file instead of from the url.
     */
    public void playAnimation(String url, boolean isLocal) {
        ViewUtils.setVisible(animationView, true);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LogConfig.logInfo("大动画当前路径：" + url);
        LottieLoader loader = LottieLoader.create();
        loader.setUrl(url);
        loader.setFromFile(isLocal);
        // A repeat count of 0 plays the composition once, so onAnimationEnd follows a single pass.
        loader.setRepeatCount(0);
        loader.load(getContext(), new LottieLoader.LoadListener() {
            @Override
            public void onSuccess(LottieLoader lottieLoader, LottieResult<LottieComposition> dNaLottieResult) {
                LogConfig.logInfo("大动画加载成功");
                lottieLoader.applyTo(animationView);
            }

            @Override
            public void onError() {
                LogConfig.logInfo("大动画加载失败");
                // Hides the view after a failed load; no state change is reported because no
                // animation started.
                ViewUtils.setVisible(animationView, false);
            }
        });
    }

    /**
     * Cancels the running animation, then hides the view; playAnimation shows it again.
     */
    public void stopAnimation() {
        animationView.cancelAnimation();
        ViewUtils.setVisible(animationView, false);
    }

    public void setBigGiftAnimListener(BigGiftAnimListener bigGiftAnimListener) {
        this.bigGiftAnimListener = bigGiftAnimListener;
    }

    public interface BigGiftAnimListener {
        void onAnimStateChanged(boolean isPlaying);
    }
}
