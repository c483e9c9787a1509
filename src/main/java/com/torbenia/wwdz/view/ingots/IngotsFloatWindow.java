/*
 * Popup view that inflates the reward layout into itself and shows an ingot icon animation, the
 * reward amount counted up from "00", a title and an optional first-completion tip.
 * IngotsFloatUtil adds it to the window manager, calls bindData and startNumberAnimation, and
 * calls startStages for the fly exit. startStages fires three MotionLayouts 40, 80 and 120 ms
 * apart on the main thread. When the third completes, it reports to the WindowListener, hides the
 * bubble and, if asked, has the listener release the windows. The back key is passed to the
 * listener as hide(true).
 */
package com.torbenia.wwdz.view.ingots;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.IngotNumberAnimatorView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

import org.apache.commons.lang3.StringUtils;

public class IngotsFloatWindow extends ConstraintLayout {

    private Context context;
    /**
     * Main-thread handler, made on the first startStages call and then reused to stagger the stage
     * triggers.
     */
    private Handler handler;
    private CardView rootCard;
    private TextView titleText;
    private TextView ingotTipText;
    private CardView tipCard;
    private TextView firstTipText;
    private IngotNumberAnimatorView numberView;
    private MotionLayout stage1Motion;
    private MotionLayout stage2Motion;
    private MotionLayout stage3Motion;
    private ConstraintLayout bubbleLayout;
    private Guideline ratioGuideline;
    /**
     * Set by IngotsFloatUtil.createWindow. It is cleared after an auto-dismiss release, so later
     * stage completions do nothing.
     */
    WindowListener listener;

    public IngotsFloatWindow(@NonNull Context context) {
        super(context);
        init(context);
    }

    public IngotsFloatWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IngotsFloatWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void triggerStage1() {
        // performClick runs the MotionLayout's click handling once. The click listener is then
        // cleared, so later clicks run nothing that was set through setOnClickListener.
        stage1Motion.performClick();
        stage1Motion.setOnClickListener(null);
    }

    private void triggerStage2() {
        stage2Motion.performClick();
        stage2Motion.setOnClickListener(null);
    }

    private void triggerStage3() {
        stage3Motion.performClick();
        stage3Motion.setOnClickListener(null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While a listener is set, both the down and the up event of a back press are consumed,
        // and each one calls hide(true). With no listener, the key goes through normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && listener != null) {
            listener.hide(true);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    public View getIngotsRootView() {
        // Returns null and shows a toast when the card was not found in the inflated layout.
        if (this.rootCard != null) {
            return this.rootCard;
        } else {
            ToastUtils.showToastText(this.context, "获取元宝控件失败");
            return null;
        }
    }

    /**
     * Inflates into this view. The lottie icon plays once, with a repeat count of 0. The config
     * tip text replaces the layout text only when StringUtils.isNotBlank accepts it.
     */
    public void init(Context context) {
        this.context = context;

        View content = LayoutInflater.from(context).inflate(R.layout.component_share_feed, this);
        WwdzLottieAnimationView lottie=content.findViewById(R.id.iv_icon);
        rootCard = (CardView) content.findViewById(R.id.tv_to_auth);
        titleText = (TextView) content.findViewById(R.id.ingots_title_tv);
        ingotTipText = (TextView) content.findViewById(R.id.ingotTipText);
        tipCard = (CardView) content.findViewById(R.id.share_guide_tip);
        firstTipText = (TextView) content.findViewById(R.id.interact_tip_tv);
        numberView = (IngotNumberAnimatorView) content.findViewById(R.id.animatorNumberView);
        stage1Motion = (MotionLayout) content.findViewById(R.id.stage1Motion);
        stage2Motion = (MotionLayout) content.findViewById(R.id.stage2Motion);
        stage3Motion = (MotionLayout) content.findViewById(R.id.stage3Motion);
        bubbleLayout = (ConstraintLayout) content.findViewById(R.id.bubbleLayout);
        ratioGuideline = (Guideline) content.findViewById(R.id.ingots_gl);

        LottieLoader mLottieLoader = LottieLoader.create();
        mLottieLoader.setUrl("lottie/ingots_icon.json");
        mLottieLoader.setRepeatCount(0);
        mLottieLoader.applyTo(lottie);
        if (ConfigUtil.getInstance().getConfigBean() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null &&
                StringUtils.isNotBlank(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getIngotTip())) {
            ingotTipText.setText(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getIngotTip());
        }
    }

    // 绑定数据
    public void bindData(int rewardNum, String title, String firstTip) {
        // The tip card is shown, and tracked as the first-completion tip, only when
        // StringUtils.isNotBlank accepts firstTip. Otherwise it is hidden and tracked under the
        // general label. The number starts from "00", and exceptions are swallowed.
        try {
            if (StringUtils.isNotBlank(firstTip)) {
                //新手提示数据埋点
                TrackUtil.get()
                        .report()
                        .uploadElement(tipCard,
                                "第1次完成任务提示",
                                false);
                firstTipText.setText(firstTip);

            } else {

                TrackUtil.get()
                        .report()
                        .uploadElement(tipCard,
                                "完成任务提示",
                                false);
            }

            numberView.setNumbers("00", String.valueOf(rewardNum),
                    R.color.color_f74845,
                    16);
            titleText.setText(title);
            ViewUtils.setVisibleIf(tipCard, StringUtils.isNotBlank(firstTip));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 启动数字动画
    public void startNumberAnimation() {
        if (numberView != null) {
            // Does nothing when the number view is missing from the layout.
            numberView.animateAll(480, 80);
        }
    }

    // 阶段展示
    public void startStages(boolean autoDismiss) {

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        stage3Motion.addTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {

            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {

                // The dismiss callback runs before the bubble is hidden. With autoDismiss, the
                // windows are then released and the listener dropped, so a later completion cannot
                // call it again.
                if (listener != null) {
                    listener.onAnimationEnd();
                    bubbleLayout.setVisibility(View.GONE);
                    if (autoDismiss) {
                        listener.release();
                        listener = null;
                    }
                }
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

            }
        });
        try {
            // The bubble is shown before the stages start, and the 40 ms steps fire the three
            // transitions in order.
            bubbleLayout.setVisibility(View.VISIBLE);
            handler.postDelayed(this::triggerStage1, 40);
            handler.postDelayed(this::triggerStage2, 80);
            handler.postDelayed(this::triggerStage3, 120);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    // 元宝图标位置
    public void setIngotsGuideLineRatio(float ratio) {
        // Zero means no ratio was given, so the layout's own guideline percent stays. For example,
        // 0.3 puts the guideline at 30% of the parent.
        if (ratio != 0.0f) {
            ratioGuideline.setGuidelinePercent(ratio);
        }
    }

    public void setListener(WindowListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    //弹窗管理
    interface WindowListener {

        /**
         * Implemented by IngotsFloatUtil: release removes all its windows, hide(true) starts the
         * exit, and onAnimationEnd forwards to its dismiss listener.
         */
        void release();

        void hide(boolean release);

        void onAnimationEnd();
    }
}
