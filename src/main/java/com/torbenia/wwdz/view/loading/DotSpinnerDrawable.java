/*
 * Draws a spinner of twelve rounded bars arranged around the center of the bounds, each more
 * opaque than the one before it, and turns it in 30-degree steps. The constructor creates a
 * ValueAnimator that runs from 30 to 3600 over eight seconds with linear timing and restarts
 * forever. start attaches this drawable as the update listener. Each update snaps the value to a
 * multiple of 30, stores it as the angle and calls invalidateSelf. draw then rotates the canvas by
 * that angle, and stop removes the listeners and cancels the animator.
 */
package com.torbenia.wwdz.view.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * 由十二个透明度渐变的圆头短条绕中心旋转组成的加载图
 */
public class DotSpinnerDrawable extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    private final Paint paint = new Paint();
    private final ValueAnimator animator;
    /**
     * Size the bar path was last built for. draw rebuilds the path only when the bounds differ
     * from it.
     */
    private int cachedWidth = 0, cachedHeight = 0;
    private int angle = 0;
    private int drawableAlpha = 255;
    private final Path dotPath = new Path();

    public DotSpinnerDrawable() {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xff666666);
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(8000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    public void setDotColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int widthAll = bounds.width();
        int height = bounds.height();

        // The bar's end radius is one twenty-second of the width, and at least 1. A width of 44
        // gives r = 2, so the bar covers x from 32 to 44 at mid-height, against the right edge.
        float r = Math.max(1, widthAll / 22f);

        if (cachedWidth != widthAll || cachedHeight != height) {
            dotPath.reset();
            dotPath.addCircle(widthAll - r, height / 2f, r, Path.Direction.CW);
            dotPath.addRect(widthAll - r * 5, height / 2f - r, widthAll - r, height / 2f + r, Path.Direction.CW);
            dotPath.addCircle(widthAll - r * 5, height / 2f, r, Path.Direction.CW);
            cachedWidth = widthAll;
            cachedHeight = height;
        }
        canvas.save();
        canvas.rotate(angle, widthAll / 2f, height / 2f);
        for (int i = 0; i < 12; i++) {
            // The alpha ramps as (i + 5) * 17: i = 0 gives 85, i = 10 gives 255, and i = 11 gives
            // 272, which is capped to 255. The result is then scaled by the drawable's own alpha.
            paint.setAlpha(Math.min(255, (i + 5) * 17) * drawableAlpha / 255);
            // The canvas turns a further 30 degrees before each bar, so twelve bars cover the full
            // 360 degrees.
            canvas.rotate(30f, widthAll / 2f, height / 2f);
            canvas.drawPath(dotPath, paint);
        }
        canvas.restore();
    }


    @Override
    public void setAlpha(int alpha) {
        drawableAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // Integer division snaps the value down to a multiple of 30: 59 gives 30 and 60 gives 60,
        // so the spinner ticks from one bar position to the next instead of turning smoothly.
        angle = value / 30 * 30;
        invalidateSelf();
    }

}
