package com.torbenia.wwdz.view.smoothprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torbenia.wwdz.R;

/**
 * The thin page-load bar over the web views. updateProgress(0..100) glides the filled part from
 * where it is to the new value instead of jumping; a value below the current one (a new page)
 * starts again from there at once.
 */
public class SmoothProgressBar extends View {

    private static final int MAX = 100;
    private static final long ANIM_DURATION = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float shownProgress;
    private int targetProgress;
    private ValueAnimator animator;

    public SmoothProgressBar(Context context) {
        this(context, null);
    }

    public SmoothProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(ContextCompat.getColor(context, R.color.main_color));
    }

    public int getProgress() {
        return targetProgress;
    }

    public void updateProgress(int progress) {
        progress = Math.max(0, Math.min(MAX, progress));
        if (animator != null) {
            animator.cancel();
        }
        if (progress < shownProgress) {
            shownProgress = progress;
        }
        targetProgress = progress;
        animator = ValueAnimator.ofFloat(shownProgress, progress);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            shownProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content height is 2dp.
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float right = getWidth() * shownProgress / MAX;
        canvas.drawRect(0, 0, right, getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
