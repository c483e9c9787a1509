/*
 * A tap-to-focus indicator: a square of innerSize (80dp) with short tick marks at the midpoint of
 * each side. showAt cancels any running animations, clamps the touch point so the square stays on
 * screen, and places the view there. It then shrinks the square from focusSize/innerSize scale to
 * 1 while fading it in, followed by an alpha pulse. fadeOut cancels both animations, waits 1s,
 * fades alpha to 0 over 1s and then hides the view. The view measures itself as an innerSize
 * square and draws relative to the center that onMeasure sets.
 */
package com.torbenia.wwdz.android.mediaselect.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.android.mediaselect.utils.MediaFileUtils;

public class WwdzFocusView extends View {
    // 对焦框宽度
    private int focusSize;
    /**
     * The side of the drawn square and the view's measured size, 80dp.
     */
    private int innerSize;
    /**
     * The length of each tick measured in from the view edge, 5dp.
     */
    private int cornerLength;
    /**
     * Read once at construction and used as the right clamp limit in showAt.
     */
    private int screenWidth;
    private Paint paint;
    /**
     * The center of the drawn square in view coordinates; onMeasure sets it to the middle of the
     * view.
     */
    private float centerX;
    private float centerY;
    /**
     * The entrance animation from showAt; fadeOut and the next showAt cancel it.
     */
    private AnimatorSet animatorSet;
    /**
     * The fade-out from fadeOut; showAt cancels it.
     */
    private ObjectAnimator alphaAnimator;


    public WwdzFocusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WwdzFocusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        screenWidth = MediaFileUtils.getScreenWidth(getContext());
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.parseColor("#FFFF00"));
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);

        // The view stays hidden until the first showAt.
        setVisibility(View.GONE);
        focusSize = ScreenUtils2.dp2px(getContext(), 160);
        innerSize = ScreenUtils2.dp2px(getContext(), 80);
        cornerLength = ScreenUtils2.dp2px(getContext(), 5);
    }


    public void fadeOut() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        // Alpha is reset to 1 so the fade starts fully opaque even if the entrance was cut short.
        setAlpha(1.0f);
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
        alphaAnimator.setDuration(1000);
        alphaAnimator.setStartDelay(1000);
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        alphaAnimator.start();
    }

    public void showAt(float x, float y, int screenHeight) {

        // The cancel must come first: cancelling fires the fade's end listener, which sets GONE,
        // so setVisibility(VISIBLE) has to follow it.
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        setVisibility(View.VISIBLE);
        // 设置中心坐标
        float centerX = x < innerSize / 2f ? innerSize / 2f : x;
        centerX = centerX > screenWidth - innerSize / 2f ? screenWidth - innerSize / 2f : centerX;

        float centerY = y < innerSize / 2f ? innerSize / 2f : y;
        centerY = centerY > screenHeight - innerSize / 2f ? screenHeight - innerSize / 2f : centerY;

        // These place the view's top-left so its center lands on the clamped point; scaling runs
        // about the default pivot, the view's center.
        setX(centerX - innerSize / 2f);
        setY(centerY - innerSize / 2f);


        // The start scale is focusSize/innerSize = 160/80 = 2, so the square shrinks from twice
        // its size to its normal size in 300ms.
        float startValue = focusSize * 1.0f / innerSize;
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", startValue, 1.0f);
        scaleXAnimator.setDuration(300);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", startValue, 1.0f);
        scaleYAnimator.setDuration(300);


        // No duration is set, so the fade-in uses the default ValueAnimator duration of 300ms, the
        // same as the scale.
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);

        // before() makes this 2s pulse (1 → 0.4 → 1) start only after the scale and the fade-in
        // finish.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.4f, 1.0f);
        alphaAnimator.setDuration(2000);
        alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);


        animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(showAnimator).before(alphaAnimator);
        animatorSet.start();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 2px inset is half the 4px stroke, so the stroke's outer edge sits on the view
        // bounds.
        float halfSize = innerSize * 1.0f / 2 - 2;
        canvas.drawRect(
                centerX - halfSize,
                centerY - halfSize,
                centerX + halfSize,
                centerY + halfSize,
                paint
        );
        //绘制横向线段
        canvas.drawLine(
                2,
                getHeight() / 2f,
                cornerLength,
                getHeight() / 2f,
                paint
        );

        // Like the left tick, each tick runs from 2px inside its edge inward to cornerLength from
        // that edge, centered on its side.
        canvas.drawLine(
                getWidth() - 2,
                getHeight() / 2f,
                getWidth() - cornerLength,
                getHeight() / 2f,
                paint
        );

        //绘制纵向线段
        canvas.drawLine(
                getWidth() / 2f,
                2,
                getWidth() / 2f,
                cornerLength,
                paint
        );

        canvas.drawLine(
                getWidth() / 2f,
                getHeight() - 2,
                getWidth() / 2f,
                getHeight() - cornerLength,
                paint
        );
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onDraw uses these as the square's center, so they are reset to the middle of the
        // innerSize square here.
        centerX = innerSize / 2f;
        centerY = innerSize / 2f;
        // The parent's measure spec is ignored; the view is always measured as an innerSize
        // square.
        setMeasuredDimension(innerSize, innerSize);
    }
}
