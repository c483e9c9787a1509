/*
 * Text view that counts a number from one value to another, showing the prefix, the current value
 * and the suffix on each animation frame. animateTextWithDuration replaces any running animation
 * with a new int animator. Detaching the view from its window cancels that animator, so no further
 * frames reach the view.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字变化动画
 * 调用animateText方法,从startNum到endNum播放数字变化动画
 */
public class AnimUpTextView extends AppCompatTextView {
    private ValueAnimator animator;

    public AnimUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimUpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateText(String text, String suffix, ValueAnimator animator) {
        setText(text + animator.getAnimatedValue() + suffix);
    }

    public void animateText(String text, int startNum, int endNum) {
        // Uses no suffix and a 1000 ms run; for example, animateText("x", 0, 50) shows x0 rising
        // to x50.
        animateTextWithDuration(text, startNum, endNum, "", 1000);
    }

    @SuppressLint("SetTextI18n")
    public void animateTextWithDuration(String text, int startNum, int endNum, String suffix, long duration) {
        try {
            // Cancelling first stops two animators from taking turns writing the text.
            if (animator != null) {
                animator.cancel();
            }

            animator = ValueAnimator.ofInt(startNum, endNum)
                    .setDuration(duration);

            // A factor of 1.0 gives a plain ease-in, so the number changes slowly at first and
            // fastest near the end.
            animator.setInterpolator(new AccelerateInterpolator(1.0f));
            animator.addUpdateListener(animator -> updateText(text, suffix, animator));

            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (animator != null) {
                animator.cancel();
            }
            // On any failure the end value is shown at once, so the text still reaches its final
            // state.
            setText(text + endNum + suffix);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator!=null){
            animator.cancel();
        }
    }
}
