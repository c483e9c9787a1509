/*
 * A black overlay that blinks once on each flash() call. It stays GONE until then, becomes visible
 * while its alpha animates 0.1 → 1 → 0 over 100 ms, and hides itself again when the animation ends
 * or is cancelled.
 */
package com.torbenia.wwdz.android.mediaselect.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 闪光灯控件，当按下拍照按钮的时候，播放闪光灯效果
 */

public class WwdzTakePicFlashBlackView extends View {

    /**
     * Built on the first flash() call and reused afterwards.
     */
    private ObjectAnimator flashAnimator;

    public WwdzTakePicFlashBlackView(Context context, @Nullable AttributeSet attrs) {
       this(context, attrs, 0);
    }

    public WwdzTakePicFlashBlackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupFlash();
    }

    /**
     * 初始化闪光灯效果相关参数
     */
    private void setupFlash(){
        this.setBackgroundColor(Color.parseColor("#000000"));
        // Starting GONE means it takes no layout space and draws nothing until flash() is called.
        this.setVisibility(View.GONE);
    }

    /**
     * 外部调用，触发闪光灯效果
     */
    public void flash(){
        if(flashAnimator == null){
            //对控件透明度做渐变动画
            flashAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.1f, 1.0f, 0);
            flashAnimator.setDuration(100);
            flashAnimator.setRepeatCount(0);
            flashAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //闪光灯效果完成后，隐藏
                    WwdzTakePicFlashBlackView.this.setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Cancelling also hides the view, so it never stays visible at a partial
                    // alpha.
                    WwdzTakePicFlashBlackView.this.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // A call during a running flash is ignored, so rapid presses do not restart it.
        if (!flashAnimator.isStarted()) {
            flashAnimator.start(); // 只有未执行时才启动
            setVisibility(VISIBLE);
        }
    }
}
