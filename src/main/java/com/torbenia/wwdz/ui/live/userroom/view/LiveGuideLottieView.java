/*
 * Plays one of four guide animations over the live room and records that the guide was shown. Each
 * show method sets guideType and then uses it for two things. Types 10, 11 and 12 use the primary
 * view, and type 13 uses the hand-tip view; updateGuideVisibility shows one view and hides the
 * other. playLottie loads "lottie/<name>.json" to play once, and on a successful load writes a
 * per-type preference flag or, for type 13, notifies the hand-tip listener. The hand-tip view
 * hides itself when its animation ends.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.ShopNotifyBubble;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class LiveGuideLottieView extends FrameLayout {

    /**
     * 主引导 Lottie 动画视图
     */
    private WwdzLottieAnimationView primaryLottieView;

    /**
     * 手势提示 Lottie 动画视图
     */
    private WwdzLottieAnimationView handTipLottieView;

    private ShopNotifyBubble shopNotifyBubble;

    /**
     * Holds 10, 11, 12 or 13 once a show method runs; the load callback and updateGuideVisibility
     * both read it.
     */
    private int guideType;

    private OnHandTipLottieShowListener handTipShowListener;

    public LiveGuideLottieView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void updateGuideVisibility(int guideType) {
        LogConfig.logWarn("scheduleWelcomeTask--->><<guideType:" + guideType);
        // Only type 13 uses the hand-tip view; any other value, including the initial 0, shows the
        // primary view.
        if (guideType == 13) {
            ViewUtils.setViewVisible(primaryLottieView, false);
            ViewUtils.setViewVisible(handTipLottieView, true);
        } else {
            ViewUtils.setViewVisible(primaryLottieView, true);
            ViewUtils.setViewVisible(handTipLottieView, false);
        }
    }


    public LiveGuideLottieView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View root = inflate(getContext(), R.layout.live_guide_lottie_view, this);

        primaryLottieView = root.findViewById(R.id.live_primary_lottie_view);
        handTipLottieView = root.findViewById(R.id.live_hand_tip_lottie_view);

        // With a repeat count of 0 the hand tip plays once and then hides itself, without the
        // caller needing to hide it.
        handTipLottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewUtils.setViewVisible(handTipLottieView, false);
            }
        });
    }

    /**
     * 处理手势提示点击事件
     */
    private void handleHandTipClick(@Nullable View.OnClickListener listener, View v) {
        // With a null listener the click does nothing and no shown notification is sent; otherwise
        // the listener runs first, then the shown listener.
        if (listener != null) {
            listener.onClick(v);
            notifyHandTipShown();
        }
    }

    /**
     * 通知手势提示已显示
     */
    private void notifyHandTipShown() {
        LogConfig.logWarn("scheduleWelcomeTask--->>curTime:动画加载成功-->>onHandTipLottieShowListener:" + (handTipShowListener == null) + "shopNotifyBubble:" + (shopNotifyBubble == null));
        if (handTipShowListener != null) {
            handTipShowListener.onShow();
        }
    }


    /**
     * 加载并播放指定的 Lottie 动画
     *
     * @param jsonFileName Lottie 动画文件名
     */
    private void playLottie(String jsonFileName, WwdzLottieAnimationView targetView) {
        if (targetView == null) {
            return;
        }

        LottieLoader lottieLoader = LottieLoader.create();
        lottieLoader.setUrl("lottie/" + jsonFileName + ".json");
        // A repeat count of 0 means a single play, with no loop.
        lottieLoader.setRepeatCount(0);
        lottieLoader.load(getContext(), new LottieLoader.LoadListener() {
            @Override
            public void onSuccess(LottieLoader loader, LottieResult<LottieComposition> result) {
                // The callback reads the guideType field when it fires rather than capturing it
                // here. Types 10 to 12 mark their first-time guide as seen in preferences, and
                // type 13 tells the hand-tip listener instead.
                if (guideType == 10) {
                    //第1次进入直播间上下滑
                    PreferenceUtil.getInstance().putBoolean("is_first_live_up_and_down_key", Boolean.TRUE);
                } else if (guideType == 11) {
                    //第1次进入直播间60s
                    PreferenceUtil.getInstance().putBoolean("is_first_live_60s", Boolean.TRUE);
                } else if (guideType == 12) {
                    PreferenceUtil.getInstance().putBoolean("is_first_live_30s", Boolean.TRUE);
                } else if (guideType == 13) {
                    notifyHandTipShown();
                }
            }

            @Override
            public void onError() {

            }
        });
        lottieLoader.applyTo(targetView);
    }

    /**
     * Clearing the drawables drops the loaded compositions, unlike hideGuide, which keeps them.
     */
    public void releaseAnimations() {
        if (primaryLottieView != null) {
            primaryLottieView.setImageDrawable(null);
        }
        if (handTipLottieView != null) {
            handTipLottieView.setImageDrawable(null);
        }
    }

    /**
     * Stops whichever guide animation is running; the views keep their visibility.
     */
    public void stopAnimation() {
        if (primaryLottieView != null) {
            primaryLottieView.cancelAnimation();
        }
        if (handTipLottieView != null) {
            handTipLottieView.cancelAnimation();
        }
    }

    /**
     * Stops the animations and hides both guide views. Unlike releaseAnimations the drawables stay,
     * so a later show call can reuse them.
     */
    public void hideGuide() {
        stopAnimation();
        ViewUtils.setViewVisible(primaryLottieView, false);
        ViewUtils.setViewVisible(handTipLottieView, false);
    }

    /**
     * 显示「上下滑」引导动画
     */
    public void showUpAndDownGuide(@Nullable View.OnClickListener listener) {
        playLottie("live_up_and_down", primaryLottieView);
        // A null listener clears any click handler left on the shared primary view by an earlier
        // guide.
        primaryLottieView.setOnClickListener(listener);
        guideType = 10;
        updateGuideVisibility(guideType);
    }

    /**
     * 显示「左滑清屏」引导动画
     */
    public void showLeftClearGuide(@Nullable View.OnClickListener listener) {
        playLottie("live_left_clear_screen", primaryLottieView);
        primaryLottieView.setOnClickListener(listener);
        guideType = 11;
        updateGuideVisibility(guideType);
    }

    /**
     * 显示「右滑足迹」引导动画
     */
    public void showRightFootprintGuide(@Nullable View.OnClickListener listener) {
        playLottie("live_right_footprint", primaryLottieView);
        primaryLottieView.setOnClickListener(listener);
        guideType = 12;
        updateGuideVisibility(guideType);
    }

    /**
     * 显示「手势提示」引导动画
     */
    public void showHandTipGuide(@Nullable View.OnClickListener listener) {
        // Unlike the other show methods, the type is set and the visibility switched before the
        // load starts.
        guideType = 13;
        updateGuideVisibility(guideType);
        playLottie("live_hand_tip_intro", handTipLottieView);
        // The caller's listener is wrapped so that a click also fires the hand-tip shown
        // notification.
        handTipLottieView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleHandTipClick(listener, v);
            }
        });
    }

    /**
     * 设置手势提示显示监听器
     */
    public void setOnHandTipLottieShowListener(OnHandTipLottieShowListener listener) {
        this.handTipShowListener = listener;
    }

    // ==================== 内部接口 ====================

    public interface OnHandTipLottieShowListener {
        void onShow();
    }
}
