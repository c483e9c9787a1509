/*
 * Reveals and hides its children by clipping the canvas to an animated rounded rectangle. show()
 * runs expand, which grows a centered square inside the left height-by-height area while the
 * corner radius rises from minSize to maxSize. When expand ends on its own it starts widen, which
 * stretches the clip from the height to the full width and then posts a hide after 3000 ms. hide()
 * runs collapse back to the square, and its end starts retract, which shrinks the square and the
 * radius back down. Every phase first cancels all four animators, and state tells onDraw which
 * clip shape to build, so setMinSize and setMaxSize must be called before show().
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.util.MainThreadUtils;

/**
 * 信息展示View
 */
public class LiveInfoRevealView extends FrameLayout {
    /**
     * Phase markers read by onDraw; in STATE_DEFAULT the clip path stays empty, so nothing drawn
     * after the clip is visible.
     */
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_EXPAND = 1;
    private static final int STATE_WIDEN = 2;
    private static final int STATE_COLLAPSE = 3;
    private static final int STATE_RETRACT = 4;

    /**
     * In the expand and retract phases this is the side of the centered square; in widen and
     * collapse it is the width of the clip rectangle measured from the left edge.
     */
    private float currentSize;
    /**
     * Only expand and retract change it, so widen and collapse keep the value the last of those
     * left, which is maxSize after a finished expand.
     */
    private float cornerRadius;
    private Path clipPath;
    private int state = STATE_DEFAULT;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private ValueAnimator expandAnimator = null;
    private ValueAnimator widenAnimator = null;
    private ValueAnimator collapseAnimator = null;
    private ValueAnimator retractAnimator = null;
    /**
     * minSize is both the starting corner radius and half the starting square side; maxSize is the
     * corner radius at full size.
     */
    private int minSize;
    private int maxSize;
    /**
     * True only while cancelAnimators runs, so end callbacks fired by cancel() can tell a cancel
     * from a natural finish.
     */
    private boolean cancelling = false;

    public LiveInfoRevealView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveInfoRevealView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    /**
     * On a running ValueAnimator, cancel() delivers its end callback right away, which is why the
     * flag is raised around these calls.
     */
    private void cancelAnimators() {
        cancelling = true;
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
        if (widenAnimator != null) {
            widenAnimator.cancel();
        }
        if (collapseAnimator != null) {
            collapseAnimator.cancel();
        }
        if (retractAnimator != null) {
            retractAnimator.cancel();
        }
        cancelling = false;
    }

    private void startExpand() {
        cancelAnimators();
        state = STATE_EXPAND;
        if (expandAnimator == null) {
            expandAnimator = ValueAnimator.ofFloat(0, 1).setDuration(100);
            expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    // Example with minSize 10, maxSize 20 and a measured height of 60: at fraction
                    // 0.5 the radius is 15 and the side is 20 + (60 - 20) * 0.5 = 40, so onDraw
                    // clips the square from 10 to 50 on both axes.
                    cornerRadius = minSize + (maxSize - minSize) * fraction;
                    currentSize = minSize * 2 + (getMeasuredHeight() - minSize * 2) * fraction;
                    invalidate();
                }
            });
            expandAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Chains to widen only on a natural finish; without the check, cancelling a
                    // running expand would start widen.
                    if (!cancelling) {
                        startWiden();
                    }
                }
            });
        }
        expandAnimator.start();
    }

    private void startCollapse() {
        cancelAnimators();
        state = STATE_COLLAPSE;
        if (collapseAnimator == null) {
            collapseAnimator = ValueAnimator.ofFloat(0, 1).setDuration(400);
            collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    // Runs the widen range backwards: with width 200 and height 60, fraction 0.25
                    // gives 200 - 0.25 * 140 = 165.
                    currentSize =
                            getMeasuredWidth() - fraction * (getMeasuredWidth() - getMeasuredHeight());
                    invalidate();
                }
            });
            collapseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    startRetract();
                }
            });
        }
        collapseAnimator.start();
    }

    private void initPath() {
        // ViewGroups skip onDraw by default; clearing this flag makes onDraw, and so the clip,
        // run.
        setWillNotDraw(false);
        clipPath = new Path();
    }

    private void startWiden() {
        cancelAnimators();
        state = STATE_WIDEN;
        if (widenAnimator == null) {
            widenAnimator = ValueAnimator.ofFloat(0, 1).setDuration(400);
            widenAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    // Example with height 60 and width 200: fraction 0.5 gives 60 + 0.5 * 140 =
                    // 130 pixels of visible width.
                    currentSize = getMeasuredHeight() + fraction * (getMeasuredWidth() -
                            getMeasuredHeight());
                    invalidate();
                }
            });
            widenAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!cancelling) {
                        // Collapse begins 3000 ms after the view is fully widened, unless stop()
                        // or reset() removes the runnable first.
                        scheduleHide();
                    }
                }
            });
        }
        widenAnimator.start();
    }

    private void startRetract() {
        cancelAnimators();
        state = STATE_RETRACT;
        if (retractAnimator == null) {
            retractAnimator = ValueAnimator.ofFloat(0, 1).setDuration(100);
            retractAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    // Mirror of expand: the radius goes from maxSize back to minSize and the
                    // square shrinks from the full height to 2 * minSize.
                    cornerRadius = maxSize - (maxSize - minSize) * fraction;
                    currentSize = getMeasuredHeight() - (getMeasuredHeight() - minSize * 2) * fraction;
                    invalidate();
                }
            });
            retractAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    state = STATE_DEFAULT;
                }
            });
        }
        retractAnimator.start();
    }

    private void scheduleHide() {
        MainThreadUtils.postDelayed(hideRunnable, 3000);
    }

    /**
     * Freezes the current phase: animators are cancelled and a pending hide is dropped, but state
     * is kept, so onDraw keeps the last shape and size.
     */
    public void stop() {
        cancelAnimators();
        MainThreadUtils.removeCallbacks(hideRunnable);
    }

    /**
     * Like stop(), but also returns to STATE_DEFAULT, whose empty clip leaves nothing visible on
     * the next draw.
     */
    public void reset() {
        cancelAnimators();
        MainThreadUtils.removeCallbacks(hideRunnable);
        state = STATE_DEFAULT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        clipPath.reset();
        if (state == STATE_EXPAND || state == STATE_RETRACT) {
            // The square sits centered in the height-by-height area at the left edge, with each
            // side inset by half the gap between the height and currentSize.
            float left = (getMeasuredHeight() - currentSize) / 2;
            float top = (getMeasuredHeight() - currentSize) / 2;
            float right = getMeasuredHeight() - (getMeasuredHeight() - currentSize) / 2;
            float bottom = getMeasuredHeight() - (getMeasuredHeight() - currentSize) / 2;
            clipPath.addRoundRect(left, top, right, bottom, cornerRadius, cornerRadius,
                    Path.Direction.CW);
        } else if (state == STATE_WIDEN || state == STATE_COLLAPSE) {
            clipPath
                    .addRoundRect(0, 0, currentSize, getMeasuredHeight(), cornerRadius, cornerRadius,
                            Path.Direction.CW);
        }
        canvas.clipPath(clipPath);
    }

    public LiveInfoRevealView setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public LiveInfoRevealView setMinSize(int minSize) {
        this.minSize = minSize;
        return this;
    }

    public void show() {
        startExpand();
    }

    public void hide() {
        startCollapse();
    }
}
