/*
 * Draws a circular countdown: a translucent dark disc with a stroked progress arc that sweeps
 * clockwise from the top as time passes. A TimeAnimator calls onTimeUpdate, which turns elapsed
 * time into sweepAngle and redraws. start2, pause and reset control the animator, and
 * remainingTime carries progress across pauses. When the sweep reaches a full circle the view
 * resets, marks itself finished and calls the OnDoneListener. setDuration must come before start2,
 * because it sets both the total time and the first remaining time.
 */
package com.torbenia.wwdz.ui.community.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;

public class LuckyBagView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private OnDoneListener listener;
    private Paint progressPaint = new Paint();
    private Paint backgroundPaint = new Paint();
    private RectF arcBounds = new RectF();
    private float sweepAngle = 0f;
    private TimeAnimator animator;
    /**
     * Time still to run in the current countdown, in the animator's milliseconds; each pause
     * reduces it and reset restores it to duration.
     */
    private long remainingTime;
    /**
     * totalTime of the current animator run, which counts from zero again after each start.
     */
    private long elapsedTime;
    private long duration;
    /**
     * Side length of the square view in pixels, set in onMeasure and used by onDraw.
     */
    private int size;
    private int strokeWidth;
    /**
     * True from completion until the next start2; reset leaves it unchanged.
     */
    private boolean finished;

    public LuckyBagView(Context context) {
        super(context);
    }

    public LuckyBagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LuckyBagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public double getDuration() {
        return duration;
    }

    /**
     * Also resets remainingTime, so calling this mid-countdown makes the next start2 run the full
     * new duration.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        this.remainingTime = duration;
    }

    /**
     * 开始计时
     */
    public void start2() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3409, new Class[0], Void.TYPE).isSupported) {
            Log.e(LuckyBagView.class.getSimpleName(), "start");
            // Without an animator there is nothing to start. Each start begins a new run whose
            // totalTime counts from zero, and onTimeUpdate offsets it by remainingTime.
            if (animator != null) {
                Log.e(LuckyBagView.class.getSimpleName(), "start inside");
                finished = false;
                animator.setDuration(remainingTime)
                        .start();
            }
        }
    }

    /**
     * 暂停计时
     */
    public void pause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3410, new Class[0], Void.TYPE).isSupported) {
            if (null != animator && animator.isRunning()) {
                // With duration 10000, pausing at elapsedTime 2500 leaves remainingTime 7500.
                // After start2, totalTime 0 gives sweepAngle (1 - 7500/10000) * 360 = 90, so the
                // arc resumes where it stopped.
                remainingTime = remainingTime - elapsedTime;
                Log.e(LuckyBagView.class.getSimpleName(), "currentPlayTime = " + animator.getCurrentPlayTime());
                Log.e(LuckyBagView.class.getSimpleName(), "totalTime = " + remainingTime);
                animator.cancel();
            }
        }

    }

    /**
     * 重置
     */
    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3411, new Class[0], Void.TYPE).isSupported) {
            if (null != animator) {
                // Cancelling first stops further time updates from overwriting the cleared sweep.
                animator.cancel();
                remainingTime = duration;
                elapsedTime = 0L;
                sweepAngle = 0F;
                postInvalidate();
            }
        }
    }

    public void setOnListener(OnDoneListener listener) {
        this.listener = listener;
    }

    public boolean isFinished() {
        return finished;
    }

    private void initPaints() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3412, new Class[0], Void.TYPE).isSupported) {
            // A ViewGroup skips onDraw by default; this turns drawing on so the disc and arc
            // appear.
            setWillNotDraw(false);
            this.strokeWidth = ScreenUtils2.dp2px(3);
            progressPaint.setColor(getContext().getResources().getColor(R.color.color_FFC919));
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setAntiAlias(true);
            progressPaint.setStrokeWidth(strokeWidth);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);

            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setColor(Color.parseColor("#b2000000"));
            backgroundPaint.setStyle(Paint.Style.FILL);

            animator = new TimeAnimator();
            animator.setTimeListener((anAnimator, totalTime, deltaTime) -> onTimeUpdate(anAnimator, totalTime, deltaTime));
        }
    }

    private void onTimeUpdate(TimeAnimator anAnimator, long totalTime, long deltaTime) {
        if (!PatchProxy.proxy(new Object[]{anAnimator, Long.valueOf(totalTime), Long.valueOf(deltaTime)}, this, changeQuickRedirect, false, 3415, new Class[]{TimeAnimator.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            this.elapsedTime = totalTime;
            // The sweep reaches 360 once totalTime catches up with remainingTime. For example, a
            // fresh run of 8000 at totalTime 2000 gives (1 - 6000/8000) * 360 = 90.
            sweepAngle = (1 - (float) (remainingTime - totalTime) / duration) * 360;
            postInvalidate();
            Log.e(LuckyBagView.class.getSimpleName(), "animate = " + sweepAngle);
            // reset runs before finished is set because reset leaves finished alone. The listener
            // is called last, so it sees isFinished() true and a sweep of 0.
            if (sweepAngle >= 360F) {
                reset();
                finished = true;
                if (listener != null) {
                    listener.onDone();
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 3413, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Both sides take the larger measured side, so the view is square; for example, 120 by
            // 90 becomes 120 by 120.
            this.size = Math.max(getMeasuredWidth(), getMeasuredHeight());
            Log.e(LuckyBagView.class.getSimpleName(), String.valueOf(size));
            setMeasuredDimension(size, size);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 3414, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            Log.e(LuckyBagView.class.getSimpleName(), "canvas");
            // The bounds are inset by half the stroke width, using integer division, so the
            // stroke, which is centred on the path, stays inside the view. For example, a 9px
            // stroke on a size of 120 gives bounds from 4 to 116.
            arcBounds.top = strokeWidth / 2;
            arcBounds.left = strokeWidth / 2;
            arcBounds.right = size - strokeWidth / 2;
            arcBounds.bottom = size - strokeWidth / 2;
            this.setPadding(strokeWidth / 2, strokeWidth / 2, strokeWidth / 2, strokeWidth / 2);
            // The background disc fills the whole square under the arc.
            canvas.drawCircle(size / 2, size / 2, size / 2, this.backgroundPaint);
            if (sweepAngle > 0) {
                // 270 degrees is the top of the circle on the canvas, and a positive sweep runs
                // clockwise.
                canvas.drawArc(arcBounds, 270F, sweepAngle, false, progressPaint);
            }
        }
    }

    public interface OnDoneListener {
        void onDone();
    }
}
