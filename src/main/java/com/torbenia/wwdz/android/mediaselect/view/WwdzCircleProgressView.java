/*
 * Draws a progress ring: an arc that starts at 12 o'clock and sweeps clockwise in proportion to
 * progress/max, drawn as a 4dp stroke across the view's full bounds. setProgress and setMax each
 * store their value and invalidate, so onDraw recomputes the sweep.
 */
package com.torbenia.wwdz.android.mediaselect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.android.mediaselect.utils.MediaFileUtils;

public class WwdzCircleProgressView extends View {
    private int progress = 0;
    private int max = 100;

    private RectF bounds;
    private Paint paint;

    public WwdzCircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WwdzCircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        bounds = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        // With STROKE and useCenter false, the arc is drawn as a ring segment of the stroke width,
        // not a solid chord segment.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(MediaFileUtils.dpToPx(4));
        paint.setColor(Color.parseColor("#CF142B"));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fraction is capped at 1; e.g. progress 30 with max 120 gives 0.25, a 90° sweep, and
        // any progress above max draws a full circle.
        float fraction = Math.min(1, progress * 1.0f / max);
        // The bounds are reset on every draw, so they follow size changes.
        bounds.set(0, 0, getWidth(), getHeight());

        canvas.drawArc(bounds, -90, 360 * fraction, false, paint);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
