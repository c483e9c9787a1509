/*
 * Renders a seven-slot daily sign-in strip and plays the sign-in animation when today's slot is
 * tapped. setData picks a seven-day window from the bean's ingot list using the signed-day count,
 * then bindSignInItem styles each slot as signed, today or pending. A posted runnable scales every
 * child from the screen width and the measured background height, and only then registers this
 * view as the click listener on the seven sign-in buttons. A click runs playSignInAnimation on
 * that slot's views and sends an ingot sign request in parallel. When the Lottie burst finishes, a
 * preference counter decides whether the jump URL opens and what the DismissListener is told.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedService;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedIngotSignModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class is its own OnClickListener, so onClick must map each sign-in button id back to that
 * slot's set of views.
 */
public class VIPSelectedIngotMissionView extends FrameLayout implements View.OnClickListener {
    /**
     * Its laid-out height is the base unit for the vertical sizes and the Lottie square computed
     * in initView.
     */
    @BindView(R.id.iv_ingot_bg)
    ImageView ivIngotBg;
    /**
     * Seven buttons, one per slot. Each is shown only for an unsigned slot whose bean is flagged
     * as today.
     */
    @BindView(R.id.tv_sign_in_one)
    TextView tvSignInOne;
    @BindView(R.id.tv_sign_in_two)
    TextView tvSignInTwo;
    @BindView(R.id.tv_sign_in_three)
    TextView tvSignInThree;
    @BindView(R.id.tv_sign_in_four)
    TextView tvSignInFour;
    @BindView(R.id.tv_sign_in_five)
    TextView tvSignInFive;
    @BindView(R.id.tv_sign_in_six)
    TextView tvSignInSix;
    @BindView(R.id.tv_sign_in_seven)
    TextView tvSignInSeven;
    /**
     * The half and full bar images come in pairs for slots one to six, and slot seven has neither.
     * bindSignInItem shows one of a signed slot's own pair, while a click fades in the previous
     * slot's full bar and this slot's half bar.
     */
    @BindView(R.id.iv_half_full_one)
    ImageView ivHalfFullOne;
    @BindView(R.id.iv_full_one)
    ImageView ivFullOne;
    @BindView(R.id.iv_half_full_two)
    ImageView ivHalfFullTwo;
    @BindView(R.id.iv_full_two)
    ImageView ivFullTwo;
    @BindView(R.id.iv_half_full_three)
    ImageView ivHalfFullThree;
    @BindView(R.id.iv_full_three)
    ImageView ivFullThree;
    @BindView(R.id.iv_half_full_four)
    ImageView ivHalfFullFour;
    @BindView(R.id.iv_full_four)
    ImageView ivFullFour;
    @BindView(R.id.iv_half_full_five)
    ImageView ivHalfFullFive;
    @BindView(R.id.iv_full_five)
    ImageView ivFullFive;
    @BindView(R.id.iv_half_full_six)
    ImageView ivHalfFullSix;
    @BindView(R.id.iv_full_six)
    ImageView ivFullSix;
    /**
     * Day labels show the day count, the continuous-reward label or the signed text, and they are
     * hidden while the slot's sign-in button is shown.
     */
    @BindView(R.id.tv_ingot_day_one)
    TextView tvIngotDayOne;
    @BindView(R.id.tv_ingot_day_two)
    TextView tvIngotDayTwo;
    @BindView(R.id.tv_ingot_day_three)
    TextView tvIngotDayThree;
    @BindView(R.id.tv_ingot_day_four)
    TextView tvIngotDayFour;
    @BindView(R.id.tv_ingot_day_five)
    TextView tvIngotDayFive;
    @BindView(R.id.tv_ingot_day_six)
    TextView tvIngotDaySix;
    @BindView(R.id.tv_ingot_day_seven)
    TextView tvIngotDaySeven;
    /**
     * Reward tags read "+" plus the ingot amount. On sign-in each tag flies into its ingot image
     * and shrinks to nothing.
     */
    @BindView(R.id.tv_point_one)
    TextView tvPointOne;
    @BindView(R.id.tv_point_two)
    TextView tvPointTwo;
    @BindView(R.id.tv_point_three)
    TextView tvPointThree;
    @BindView(R.id.tv_point_four)
    TextView tvPointFour;
    @BindView(R.id.tv_point_five)
    TextView tvPointFive;
    @BindView(R.id.tv_point_six)
    TextView tvPointSix;
    @BindView(R.id.tv_point_seven)
    TextView tvPointSeven;
    /**
     * Ingot images swap between the signed, continuous and plain drawables, and they pop and
     * vanish during the sign-in animation.
     */
    @BindView(R.id.iv_ingot_one)
    ImageView ivIngotOne;
    @BindView(R.id.iv_ingot_two)
    ImageView ivIngotTwo;
    @BindView(R.id.iv_ingot_three)
    ImageView ivIngotThree;
    @BindView(R.id.iv_ingot_four)
    ImageView ivIngotFour;
    @BindView(R.id.iv_ingot_five)
    ImageView ivIngotFive;
    @BindView(R.id.iv_ingot_six)
    ImageView ivIngotSix;
    @BindView(R.id.iv_ingot_seven)
    ImageView ivIngotSeven;
    /**
     * These seven Lottie views are resized to squares in initView and later given the sign-in
     * burst composition when their slot is clicked.
     */
    @BindView(R.id.lottie_one)
    WwdzLottieAnimationView lottie_one;
    @BindView(R.id.lottie_two)
    WwdzLottieAnimationView lottie_two;
    @BindView(R.id.lottie_three)
    WwdzLottieAnimationView lottie_three;
    @BindView(R.id.lottie_four)
    WwdzLottieAnimationView lottie_four;
    @BindView(R.id.lottie_five)
    WwdzLottieAnimationView lottie_five;
    @BindView(R.id.lottie_six)
    WwdzLottieAnimationView lottie_six;
    @BindView(R.id.lottie_seven)
    WwdzLottieAnimationView lottie_seven;

    /**
     * The six progress views are only sized and positioned here, and no other method touches them.
     */
    @BindView(R.id.progress_one)
    View progressOne;
    @BindView(R.id.progress_two)
    View progressTwo;
    @BindView(R.id.progress_three)
    View progressThree;
    @BindView(R.id.progress_four)
    View progressFour;
    @BindView(R.id.progress_five)
    View progressFive;
    @BindView(R.id.progress_six)
    View progressSix;
    /**
     * This may stay null, and every use checks it first.
     */
    private DismissListener dismissListener;
    /**
     * It is assigned by setData once the ingot list passes the empty checks, and it is read only
     * when the burst animation ends, to find the jump URL.
     */
    private IngotSignInBean signInBean;
    /**
     * Both constructors take an AttributeSet, so the view is built from XML or with explicit
     * attrs, and both run the same initView.
     */
    public VIPSelectedIngotMissionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VIPSelectedIngotMissionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // The layout is inflated without attaching and then added by hand. ButterKnife binds the
        // fields to that inflated child, so they are usable right away but have no size yet.
        View view = LayoutInflater.from(getContext()).inflate(2131494740,this,false);
        ButterKnife.bind(this,view);
        addView(view);

        // sizes depend on the measured background height, so they are applied after layout
        ivIngotBg.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // scale maps a 375-unit design width to the real screen, and pageScale makes
                    // one unit one 28th of the background height. For example, a 750 px screen and
                    // a 52 px background give scale 2 and pageScale about 1.857.
                    float scale = ScreenUtils2.getRealScreenWidth(getContext()) /375f;
                    float pageScale = ivIngotBg.getHeight()/ 28f;
                    // The Lottie square is the background height times 38/26, so a 52 px
                    // background gives a 76 px square.
                    float lottieRootW = ivIngotBg.getHeight()/26f*38;
                    int r_l_margin = Math.round(16f*scale);
                    if(ivIngotBg.getLayoutParams() != null && ivIngotBg.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)ivIngotBg.getLayoutParams();
                        // The background is pushed down by half of the extra Lottie height, so a
                        // 76 px square over a 52 px background gives a top margin of 12.
                        layoutParams.topMargin = Math.round((lottieRootW - ivIngotBg.getHeight())/2f);
                        layoutParams.leftMargin = r_l_margin;
                        layoutParams.rightMargin = r_l_margin;
                        ivIngotBg.requestLayout();
                    }
                    int  w_progress = Math.round(25f*scale);
                    int h_progress = Math.round(6f*pageScale);
                    // No requestLayout is issued for this margin or the progressSix margin,
                    // because setViewSize on those same views requests one a few lines later.
                    if(progressOne.getLayoutParams() != null && progressOne.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)progressOne.getLayoutParams();
                        layoutParams.leftMargin = Math.round(r_l_margin + 26f*scale);
                    }
                    if(progressSix.getLayoutParams() != null && progressSix.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)progressSix.getLayoutParams();
                        layoutParams.rightMargin = Math.round(r_l_margin + 26f*scale);
                    }
                    if(lottie_one.getLayoutParams() != null && lottie_one.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)lottie_one.getLayoutParams();
                        // The end Lottie views sit 7.5 design units outside the side margin. With
                        // scale 2 that is 32 - 15 = 17 px.
                        layoutParams.leftMargin = r_l_margin - Math.round(7.5f*scale);
                    }
                    if(lottie_seven.getLayoutParams() != null && lottie_seven.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)lottie_seven.getLayoutParams();
                        layoutParams.rightMargin = r_l_margin - Math.round(7.5f*scale);
                    }
                    setViewSize(progressOne,w_progress,h_progress);
                    setViewSize(progressTwo,w_progress,h_progress);
                    setViewSize(progressThree,w_progress,h_progress);
                    setViewSize(progressFour,w_progress,h_progress);
                    setViewSize(progressFive,w_progress,h_progress);
                    setViewSize(progressSix,w_progress,h_progress);
                    int w_ivIngot = Math.round(26f*scale);
                    // 28 times pageScale rounds back to the background height itself, so the ingot
                    // images match it, about 52 px in the example.
                    int h_pageing = Math.round(28f*pageScale);

                    setViewSize(ivIngotOne,w_ivIngot,h_pageing);
                    setViewSize(ivIngotTwo,w_ivIngot,h_pageing);
                    setViewSize(ivIngotThree,w_ivIngot,h_pageing);
                    setViewSize(ivIngotFour,w_ivIngot,h_pageing);
                    setViewSize(ivIngotFive,w_ivIngot,h_pageing);
                    setViewSize(ivIngotSix,w_ivIngot,h_pageing);
                    setViewSize(ivIngotSeven,w_ivIngot,h_pageing);

                    setLottieSize(lottie_one,lottieRootW);
                    setLottieSize(lottie_two,lottieRootW);
                    setLottieSize(lottie_three,lottieRootW);
                    setLottieSize(lottie_four,lottieRootW);
                    setLottieSize(lottie_five,lottieRootW);
                    setLottieSize(lottie_six,lottieRootW);
                    setLottieSize(lottie_seven,lottieRootW);

                    // The buttons become clickable only after this runnable runs. Any exception
                    // thrown above it lands in the catch and leaves all seven without a listener.
                    tvSignInOne.setOnClickListener(VIPSelectedIngotMissionView.this);
                    tvSignInTwo.setOnClickListener(VIPSelectedIngotMissionView.this);
                    tvSignInThree.setOnClickListener(VIPSelectedIngotMissionView.this);
                    tvSignInFour.setOnClickListener(VIPSelectedIngotMissionView.this);
                    tvSignInFive.setOnClickListener(VIPSelectedIngotMissionView.this);
                    tvSignInSix.setOnClickListener(VIPSelectedIngotMissionView.this);
                    tvSignInSeven.setOnClickListener(VIPSelectedIngotMissionView.this);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Sets width and height to the same rounded value so the animation stays square. Views without
     * layout params are skipped.
     */
    void setLottieSize(WwdzLottieAnimationView lottieAnimationView,float w){
        if(lottieAnimationView.getLayoutParams() != null){
            lottieAnimationView.getLayoutParams().width = Math.round(w);
            lottieAnimationView.getLayoutParams().height = Math.round(w);
            lottieAnimationView.requestLayout();
        }
    }
    /**
     * Only ever sets the bar images to VISIBLE and never hides them. The signed branch does not
     * read ingotsBean, while the unsigned branch dereferences it and needs it non-null.
     */
    void bindSignInItem(TextView tvIngotDay,TextView tvSignIn,ImageView ivIngot,TextView tvPoint,ImageView ivFull,ImageView ivHalfFull,boolean isSigned,boolean isToday,IngotSignInBean.IngotSignRecordBean.IngotsBean ingotsBean){

        if(isSigned){
            ivIngot.setImageResource(2131232229);
            tvIngotDay.setText("已签到");
            tvIngotDay.setVisibility(VISIBLE);
            tvSignIn.setVisibility(GONE);
            tvPoint.setVisibility(GONE);
            // For a signed slot, isToday picks the half bar instead of the full bar. setData sets
            // it when this slot or the next one is today.
            if(!isToday){
                if(ivFull != null){
                    ivFull.setVisibility(VISIBLE);
                }
            } else {
                if(ivHalfFull != null){
                    ivHalfFull.setVisibility(VISIBLE);
                }
            }
        } else {
            // Unsigned slots show their reward. The continuous flag selects a separate tag
            // background, ingot image and fixed label in place of the day count.
            tvPoint.setVisibility(VISIBLE);

            tvPoint.setText("+"+ingotsBean.getIngots());
            if(ingotsBean.isContinuous()){
                tvPoint.setBackgroundResource(2131231517);
                tvIngotDay.setText("连签奖");
                ivIngot.setImageResource(2131232141);
            } else {
                tvPoint.setBackgroundResource(2131231518);
                ivIngot.setImageResource(2131232140);
                tvIngotDay.setText(ingotsBean.getDay() +"天");
            }
            // This uses the bean's own today flag rather than the isToday argument, so the
            // argument only matters for signed slots.
            if(ingotsBean.isToday()){
                tvIngotDay.setVisibility(GONE);
                tvSignIn.setVisibility(VISIBLE);
            } else {
                tvIngotDay.setVisibility(VISIBLE);
                tvSignIn.setVisibility(GONE);
            }
        }

    }
    /**
     * A null view is skipped, but the view must already have layout params or the next line
     * throws.
     */
    void setViewSize(View view,int w,int h){
        if(view != null){
            view.getLayoutParams().width = w;
            view.getLayoutParams().height = h;
            view.requestLayout();
        }
    }
    /**
     * Starts several independent animators at once. The tag flies and shrinks over 287 ms, the
     * ingot pops over 289 ms, and the button hides while the label grows over 125 ms. Bars fade in
     * from 287 to 453 ms, and the Lottie burst starts about 166 ms after its asset loads.
     */
    void playSignInAnimation(WwdzLottieAnimationView lottieAnimationView,ImageView ivIngot,TextView tvIngotDay,TextView tvPoint,ImageView ivFull,ImageView ivHalfFull,TextView tvSignIn){

        // The target X centres the tag on the ingot. The widths are ints, so the halves use
        // integer division and can be off by half a pixel.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(tvPoint.getX(),ivIngot.getX()+ivIngot.getWidth()/2-tvPoint.getWidth()/2);
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            if(animation.getAnimatedValue() != null && animation.getAnimatedValue() instanceof Float){

                tvPoint.setX((Float)animation.getAnimatedValue());
            }
        });

        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(tvPoint.getY(),ivIngot.getY()+ivIngot.getHeight()/2-tvPoint.getHeight()/2);
        valueAnimatorY.addUpdateListener((ValueAnimator animation) -> {
            if(animation.getAnimatedValue() != null && animation.getAnimatedValue() instanceof Float){

                tvPoint.setY((Float)animation.getAnimatedValue());
            }
        });
        // Despite its name, this drives scale and not alpha, shrinking the tag from full size to
        // zero.
        ValueAnimator valueAnimatorAlpha = ValueAnimator.ofFloat(1f,0f);
        valueAnimatorAlpha.addUpdateListener((ValueAnimator animation) -> {
            if(animation.getAnimatedValue() != null && animation.getAnimatedValue() instanceof Float){
                 tvPoint.setScaleX((Float)animation.getAnimatedValue());
                 tvPoint.setScaleY((Float)animation.getAnimatedValue());
            }
        });
        // The previous slot's full bar fades in from 0 to 1 over 166 ms once the 287 ms tag flight
        // is over. Slot one passes null here.
        if(ivFull != null){
            ValueAnimator valueAnimatorAlpha_ivHalfFull = ValueAnimator.ofFloat(0f,1f);
            valueAnimatorAlpha_ivHalfFull.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    if(animation.getAnimatedValue() != null && animation.getAnimatedValue() instanceof Float){
                        ivFull.setAlpha((Float)animation.getAnimatedValue());
                        ivFull.setVisibility(VISIBLE);
                    }
                }
            });
            valueAnimatorAlpha_ivHalfFull.setDuration(166);
            valueAnimatorAlpha_ivHalfFull.setStartDelay(287);
            valueAnimatorAlpha_ivHalfFull.start();
        }

        // This slot's half bar uses the same timing. Slot seven passes null here.
        if(ivHalfFull != null){
            ValueAnimator valueAnimatorAlpha_ivFull = ValueAnimator.ofFloat(0f,1f);
            valueAnimatorAlpha_ivFull.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    if(animation.getAnimatedValue() != null && animation.getAnimatedValue() instanceof Float){
                        ivHalfFull.setAlpha((Float)animation.getAnimatedValue());
                        ivHalfFull.setVisibility(VISIBLE);
                    }
                }
            });
            valueAnimatorAlpha_ivFull.setDuration(166);
            valueAnimatorAlpha_ivFull.setStartDelay(287);
            valueAnimatorAlpha_ivFull.start();
        }

        // All three tag animators share the 287 ms duration and the accelerate-decelerate curve.
        AnimatorSet animatorSet  = new AnimatorSet();
        animatorSet.playTogether(valueAnimatorAlpha,valueAnimator,valueAnimatorY);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(287);
        animatorSet.start();
        // The ingot grows to 1.22 in 125 ms and then shrinks to 0 in 164 ms, so it disappears at
        // about the moment the tag arrives.
        ValueAnimator valueAnimator_scaleStart = ValueAnimator.ofFloat(1f,1.22f);
        valueAnimator_scaleStart.addUpdateListener((ValueAnimator animation) -> {
            if(animation.getAnimatedValue() != null && animation.getAnimatedValue() instanceof Float){
                  ivIngot.setScaleX((Float)animation.getAnimatedValue());
                  ivIngot.setScaleY((Float)animation.getAnimatedValue());
            }
        });
        valueAnimator_scaleStart.setDuration(125);
        ValueAnimator valueAnimator_scaleEnd = ValueAnimator.ofFloat(1.22f,0f);
        valueAnimator_scaleEnd.addUpdateListener((ValueAnimator animation) -> {
            if(animation.getAnimatedValue() != null && animation.getAnimatedValue() instanceof Float){
                ivIngot.setScaleX((Float)animation.getAnimatedValue());
                ivIngot.setScaleY((Float)animation.getAnimatedValue());
            }
        });
        valueAnimator_scaleEnd.setDuration(164);
        valueAnimator_scaleEnd.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet_bigScale = new AnimatorSet();
        animatorSet_bigScale.playSequentially(valueAnimator_scaleStart,valueAnimator_scaleEnd);
        animatorSet_bigScale.start();

        ValueAnimator valueAnimatorAlpha_hideTvSignIn = ValueAnimator.ofFloat(1f,0f);
        valueAnimatorAlpha_hideTvSignIn.addUpdateListener((ValueAnimator animation) -> {
            if(animation.getAnimatedValue() != null && animation.getAnimatedValue() instanceof Float){
                tvSignIn.setScaleX((Float)animation.getAnimatedValue());
                tvSignIn.setScaleY((Float)animation.getAnimatedValue());
            }
        });
        // The button is set to GONE on both end and cancel, so it does not stay around at scale
        // zero whichever way the animation stops.
        valueAnimatorAlpha_hideTvSignIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                tvSignIn.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tvSignIn.setVisibility(GONE);

            }
        });
        valueAnimatorAlpha_hideTvSignIn.setDuration(125);
        valueAnimatorAlpha_hideTvSignIn.start();
        // The signed text and VISIBLE are set on every frame so the label appears as soon as it
        // starts growing from scale 0.
        ValueAnimator valueAnimatorAlpha_showTvIngotDay = ValueAnimator.ofFloat(0f,1f);
        valueAnimatorAlpha_showTvIngotDay.addUpdateListener((ValueAnimator animation) -> {
            if(animation.getAnimatedValue() != null && animation.getAnimatedValue() instanceof Float){
                tvIngotDay.setScaleX((Float)animation.getAnimatedValue());
                tvIngotDay.setScaleY((Float)animation.getAnimatedValue());

                tvIngotDay.setText("已签到");
                tvIngotDay.setVisibility(VISIBLE);
            }
        });
        valueAnimatorAlpha_showTvIngotDay.setDuration(125);
        valueAnimatorAlpha_showTvIngotDay.start();
        // The burst is loaded from an asset path on each click, and the animation only starts
        // inside onSuccess.
        LottieLoader lottieLoader = LottieLoader.create();
        lottieLoader.setUrl("lottie/lottie_sign_in.json");
        // Nothing happens if the asset fails to load, because onError is empty. In that case no
        // dismiss callback ever fires for this sign-in.
        lottieLoader.load(getContext(), new LottieLoader.LoadListener() {


            @Override
            public void onSuccess(LottieLoader loader, LottieResult<LottieComposition> result) {
                LottieComposition composition = result.getValue();
                lottieAnimationView.setComposition(composition);
                ValueAnimator animator = ValueAnimator.ofFloat(0f,1f);
                // The composition's duration is in milliseconds and is rounded to a long for the
                // animator.
                animator.setDuration(Math.round(composition.getDuration()));
                animator.addUpdateListener((ValueAnimator animation) -> {
                    if(animation.getAnimatedValue() != null && animation.getAnimatedValue() instanceof Float){
                        lottieAnimationView.setProgress((Float)animation.getAnimatedValue());
                    }
                });
                // End and cancel share the same logic: read the counter, report to the listener
                // and possibly open the jump URL.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        // The counter goes up only when a URL is opened. Counts 0 and 1 report
                        // false and open the URL, so it opens at most twice. From count 2 on, the
                        // listener gets true and no URL opens.
                        int count = PreferenceUtil.getInstance().getIntOrDefault(SIGN_IN_STR,0);
                        if(count < 2){
                            if(dismissListener != null){
                                dismissListener.onDismiss(false);
                            }
                            if(signInBean != null && ValueUtils.isNotEmptyText(signInBean.getJumpUrl())){
                                SchemeUtil.openUrl(getContext(), signInBean.getJumpUrl());
                                PreferenceUtil.getInstance().putInt(SIGN_IN_STR,count+1);
                            }
                        } else {
                           if(dismissListener != null){
                               dismissListener.onDismiss(true);
                           }
                        }
                    }

                    // This repeats the cancel branch so a normal finish gets the same dismiss and
                    // jump handling.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        int count = PreferenceUtil.getInstance().getIntOrDefault(SIGN_IN_STR,0);
                        if(count < 2){
                            if(dismissListener != null){
                                dismissListener.onDismiss(false);
                            }
                            if(signInBean != null && ValueUtils.isNotEmptyText(signInBean.getJumpUrl())){
                                SchemeUtil.openUrl(getContext(), signInBean.getJumpUrl());
                                PreferenceUtil.getInstance().putInt(SIGN_IN_STR,count+1);
                            }
                        } else {
                            if(dismissListener != null){
                                dismissListener.onDismiss(true);
                            }
                        }
                    }
                });
                // 1000/6 is integer division and gives 166 ms, the same length as the bar fades.
                animator.setStartDelay(1000/6);
                animator.start();
            }
            @Override
            public void onError() {

            }
        });


    }
    /**
     * This preference key holds how many times the jump URL has been opened after a sign-in, as
     * read and bumped in the burst listeners.
     */
    private static final String SIGN_IN_STR = "BKEY_SP_INGOT_SIGN_IN_COUNT";
    @Override
    public void onClick(View v) {
        // Each case hands one slot's views to playSignInAnimation.
        switch (v.getId()){
            case R.id.tv_sign_in_one:
                // The connector parameter is the previous slot's full bar, and the half parameter
                // is this slot's. Slot one has no previous bar, and slot seven has no half bar of
                // its own.
                playSignInAnimation(lottie_one,ivIngotOne,tvIngotDayOne,tvPointOne,null,ivHalfFullOne,tvSignInOne);
                break;
            case R.id.tv_sign_in_two:
                playSignInAnimation(lottie_two,ivIngotTwo,tvIngotDayTwo,tvPointTwo,ivFullOne,ivHalfFullTwo,tvSignInTwo);
                break;
            case R.id.tv_sign_in_three:
                playSignInAnimation(lottie_three,ivIngotThree,tvIngotDayThree,tvPointThree,ivFullTwo,ivHalfFullThree,tvSignInThree);
                break;
            case R.id.tv_sign_in_four:
                playSignInAnimation(lottie_four,ivIngotFour,tvIngotDayFour,tvPointFour,  ivFullThree,ivHalfFullFour,tvSignInFour);
                break;
            case R.id.tv_sign_in_five:
                playSignInAnimation(lottie_five,ivIngotFive,tvIngotDayFive,tvPointFive,ivFullFour,ivHalfFullFive,tvSignInFive);
                break;
            case R.id.tv_sign_in_six:
                playSignInAnimation(lottie_six,ivIngotSix,tvIngotDaySix,tvPointSix,ivFullFive,ivHalfFullSix,tvSignInSix);
                break;
            case R.id.tv_sign_in_seven:
                playSignInAnimation(lottie_seven,ivIngotSeven,tvIngotDaySeven,tvPointSeven,ivFullSix,null,tvSignInSeven);
                break;
        }
        // The request goes out after the switch on every click, while the animation is already
        // running. Both callbacks are empty, so the UI never depends on the server's answer.
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("type","ingot");
        WwdzNet.getInstance().createService(VIPSelectedService.class).ingotSign(paramMap).subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedIngotSignModel>>(getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedIngotSignModel> response) {

            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<VIPSelectedIngotSignModel> response) {

            }
        });
    }

    /**
     * Expects the record's days to be the number of days already signed and its ingots list to
     * cover the whole cycle. All failures are caught and printed.
     */
    public void setData(IngotSignInBean signInBean){
        try{
            // A missing or empty ingot list hides the whole view. Nothing in this method sets it
            // visible again.
            if(signInBean == null || signInBean.getIngotSignRecordVO()==null || signInBean.getIngotSignRecordVO().getIngots() == null || signInBean.getIngotSignRecordVO().getIngots().isEmpty()){
                setVisibility(GONE);
                return;
            }
            // The bean is kept before the window is chosen, so the jump URL is available even when
            // the method returns early below.
            this.signInBean = signInBean;
            int count = signInBean.getIngotSignRecordVO().getDays();
            List<IngotSignInBean.IngotSignRecordBean.IngotsBean> ingotsBeanList = null;
            // Days 28 and 29 use the fixed last window, items 23 to 29, which needs at least 30
            // items.
            if(count == 28 || count == 29){
                ingotsBeanList = signInBean.getIngotSignRecordVO().getIngots().subList(23,30);
            } else if(count != 30){
                // This rounds up to the end of the current week. Days 10 gives 10/7 = 1 and (2)*7
                // - 1 = 13, so items 7 to 13. Days 0 gives items 0 to 6, and days 27 gives items
                // 21 to 27.
                int days = (count/7 + 1)*7-1;
                ingotsBeanList = signInBean.getIngotSignRecordVO().getIngots().subList(days - 6,days+1);
            }
            // Days equal to 30 leaves the list null, so the method returns and the slots keep
            // whatever they showed before.
            if(ingotsBeanList == null || ingotsBeanList.size() != 7){
                return;
            }

            for (int i = 0; i < ingotsBeanList.size(); i++) {
                // Counts the signed days inside the window, subtracting 2 past day 27 to match the
                // shifted window. Days 10 gives 3, so slots 0 to 2 are signed. Days 28 gives 26 %
                // 7 = 5, so items 23 to 27 are signed.
                boolean isSigned = ((count - ((count > 27)? 2: 0)) % 7) > i;
                IngotSignInBean.IngotSignRecordBean.IngotsBean ingotsBean = ingotsBeanList.get(i);
                boolean isToday = false;
                // A signed slot counts as today when it is today itself or the next slot is today,
                // which gives it the half bar. The last slot has no next item to check.
                try{
                    if(!isSigned){
                        isToday = ingotsBeanList.get(i).isToday();
                    } else {
                        if(!ingotsBeanList.get(i).isToday()){
                            if((i + 1)<ingotsBeanList.size() && ingotsBeanList.get(i + 1).isToday()){
                                isToday = true;
                            }
                        } else {
                            isToday = true;
                        }
                    }
                } catch (Exception e){

                }
                // Each index is routed to its own row of views.
                switch (i){
                    case 0:
                        bindSignInItem(tvIngotDayOne,tvSignInOne,ivIngotOne,tvPointOne,ivFullOne,ivHalfFullOne,isSigned,isToday,ingotsBean);
                        break;
                    case 1:
                        bindSignInItem(tvIngotDayTwo,tvSignInTwo,ivIngotTwo,tvPointTwo,ivFullTwo,ivHalfFullTwo,isSigned,isToday,ingotsBean);
                        break;
                    case 2:
                        bindSignInItem(tvIngotDayThree,tvSignInThree,ivIngotThree,tvPointThree,ivFullThree,ivHalfFullThree,isSigned,isToday,ingotsBean);
                        break;
                    case 3:
                        bindSignInItem(tvIngotDayFour,tvSignInFour,ivIngotFour,tvPointFour,ivFullFour,ivHalfFullFour,isSigned,isToday,ingotsBean);
                        break;
                    case 4:
                        bindSignInItem(tvIngotDayFive,tvSignInFive,ivIngotFive,tvPointFive,ivFullFive,ivHalfFullFive,isSigned,isToday,ingotsBean);
                        break;
                    case 5:
                        bindSignInItem(tvIngotDaySix,tvSignInSix,ivIngotSix,tvPointSix,ivFullSix,ivHalfFullSix,isSigned,isToday,ingotsBean);
                        break;
                    case 6:
                        // Slot seven has no bars of its own, so both bar arguments are null.
                        bindSignInItem(tvIngotDaySeven,tvSignInSeven,ivIngotSeven,tvPointSeven,null,null,isSigned,isToday,ingotsBean);
                        break;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    public void setOnDismissListener(DismissListener dismissListener){
        this.dismissListener = dismissListener;
    }
    /**
     * Called once the sign-in burst ends or is cancelled. The argument is false while the
     * preference counter is below 2 and true after that.
     */
    public interface DismissListener {
        void onDismiss(boolean hasShowThree);
    }
}
