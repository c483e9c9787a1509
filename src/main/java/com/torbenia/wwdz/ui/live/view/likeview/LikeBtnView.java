/*
 * A like button that shows a formatted count and, on each tap, increments it, plays a short scale
 * pulse and then notifies the AddLikeListener. setLikeNum lets the count only rise or reset to
 * zero, while increaseLikeNum adds without that check, and detaching resets the count to zero. A
 * hand Lottie view either plays once from an asset or shows a static drawable, and the end of its
 * animation fires a HandFinishListener exactly once per registration.
 */
package com.torbenia.wwdz.ui.live.view.likeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.NumberFormatUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

/**
 * 描述：点赞按钮
 */

public class LikeBtnView extends FrameLayout implements View.OnClickListener {
    private int likeCount;
    private TextView countView;
    private WwdzLottieAnimationView handLottieView;
    private AddLikeListener addLikeListener;
    private HandFinishListener handFinishListener;

    public LikeBtnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LikeBtnView(@NonNull Context context,
                       @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View rootView = inflate(getContext(), R.layout.view_like_btn, this);
        countView = rootView.findViewById(R.id.tvCount);
        handLottieView = rootView.findViewById(R.id.handLottieView);
        // Registered once for the view's life; the handler is nulled after firing, so each
        // setOnLikeHandFinishListener call yields at most one callback.
        handLottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != handFinishListener) {
                    handFinishListener.onFinish();
                    handFinishListener = null;
                }
            }
        });
        // The whole button is the click target, so taps anywhere in it count.
        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resetting here means a re-attached button starts from zero, and zero always passes
        // setLikeNum's check.
        likeCount = 0;
        if (null != countView) {
            countView.setText(NumberFormatUtil.formatLargeNumber(likeCount));
        }
    }

    public void setLikeNum(int num){
        // Smaller values are ignored except zero: with a count of 50, setLikeNum(30) does nothing,
        // setLikeNum(80) shows 80 and setLikeNum(0) resets.
        if (num > likeCount || 0 == num){
            likeCount = num;
            if (null != countView){
                countView.setText(NumberFormatUtil.formatLargeNumber(num));
            }
        }
    }

    public int getLikeNum(){
        return likeCount;
    }

    public void increaseLikeNum(int increaseNum){
        // No range check here, so a negative argument lowers the count.
        likeCount += increaseNum;
        if (null != countView){
            countView.setText(NumberFormatUtil.formatLargeNumber(likeCount));
        }
    }

    public void setAddLikeListener(AddLikeListener listener) {
        this.addLikeListener = listener;
    }

    public AddLikeListener getAddLikeListener() {
        return addLikeListener;
    }

    @Override
    public void onClick(View v) {
        // The count is bumped before the listener runs, so getLikeNum already returns the new
        // value inside onLike.
        likeCount++;
        countView.setText(NumberFormatUtil.formatLargeNumber(likeCount));
        playScaleAnimation();
        if (addLikeListener != null) {
            addLikeListener.onLike(v);
        }
    }

    public void playScaleAnimation() {
        // Pulses from 70% to 110% around the centre over 150 ms; without fillAfter the view
        // returns to its normal size when it ends.
        ScaleAnimation scale = new ScaleAnimation(0.7f, 1.1f, 0.7f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(150);
        startAnimation(scale);
    }

    public void playHandAnimation(boolean isStart){
        if (null != handLottieView){
            if (isStart){
                // A repeat count of 0 plays the hand once, so its end reaches the listener
                // registered in initViews.
                LottieLoader loader = LottieLoader.create();
                loader.setUrl("lottie/live_like_hand.json");
                loader.setRepeatCount(0);
                loader.applyTo(handLottieView);
            } else {
                handLottieView.setImageResource(R.drawable.ic_hand_down);
            }
        }
    }

    public void setCountVisible(boolean isVisible){
        if (null != countView){
            countView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * True turns the button into display only: it stops taking clicks and hides the count; false
     * restores both.
     */
    public void setIsOnlyShow(boolean isVisible){
        if (isVisible){
            setEnabled(false);
            setClickable(false);
            setCountVisible(false);
        } else {
            setEnabled(true);
            setClickable(true);
            setCountVisible(true);
        }
    }


    public interface AddLikeListener {
        void onLike(View view);
    }

    public interface HandFinishListener {
        void onFinish();
    }

    public void setOnLikeHandFinishListener(HandFinishListener handFinishListener){
        this.handFinishListener = handFinishListener;
    }
}
