package com.torbenia.wwdz.ui.live.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Horizontal seek bar with one thumb over the range set by setRange. The track runs between the
 * thumb's half widths; the part left of the thumb is drawn in the progress colour. The thumb and
 * the value indicator above it are drawn by a RangeSeekBarPainter; the indicator shows while the
 * thumb is dragged, formatted with the decimal and string formats.
 */
public class RangeSeekBar extends View {
    protected float minValue = 0f;
    protected float maxValue = 100f;
    protected int progressLeft;
    protected int progressRight;
    protected int progressTop;
    protected int progressBottom;
    protected int progressHeight;
    protected int progressColor = Color.WHITE;
    protected int progressDefaultColor = 0x66FFFFFF;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF progressRect = new RectF();
    protected RangeSeekBarPainter leftPainter;
    private DecimalFormat indicatorDecimalFormat;
    private String indicatorStringFormat;
    private RangeChangeListener rangeChangeListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressHeight = SeekBarDrawUtil.dp2px(context, 2);
        leftPainter = createPainter(attrs);
    }

    /**
     * Subclasses supply their own painter here; it runs from the constructor.
     */
    protected RangeSeekBarPainter createPainter(AttributeSet attrs) {
        return new RangeSeekBarPainter(this, attrs, true);
    }

    public void setRange(float min, float max) {
        if (max <= min) {
            return;
        }
        this.minValue = min;
        this.maxValue = max;
        invalidate();
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        this.indicatorDecimalFormat = new DecimalFormat(formatPattern);
    }

    public void setIndicatorTextStringFormat(String format) {
        this.indicatorStringFormat = format;
    }

    public void setOnRangeChangedListener(RangeChangeListener listener) {
        this.rangeChangeListener = listener;
    }

    public float getLeftValue() {
        return minValue + (maxValue - minValue) * leftPainter.currentPercent;
    }

    public int getProgressWidth() {
        return progressRight - progressLeft;
    }

    public int getProgressLeft() {
        return progressLeft;
    }

    public int getProgressPaddingRight() {
        return getProgressLength() - progressRight;
    }

    /**
     * Length of the axis the track runs along; the vertical bar measures it along its height.
     */
    protected int getProgressLength() {
        return getWidth();
    }

    protected int getProgressBreadth() {
        return getHeight();
    }

    /**
     * The indicator text for the current value.
     */
    protected String formatValue(float value) {
        String text = indicatorDecimalFormat != null ? indicatorDecimalFormat.format(value) : String.valueOf(value);
        if (indicatorStringFormat != null) {
            text = String.format(indicatorStringFormat, text);
        }
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultLength = SeekBarDrawUtil.dp2px(getContext(), 200);
        int defaultBreadth = SeekBarDrawUtil.dp2px(getContext(), 64);
        setMeasuredDimension(resolveSize(defaultLength, widthMeasureSpec), resolveSize(defaultBreadth, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutProgress();
    }

    protected void layoutProgress() {
        int length = getProgressLength();
        int breadth = getProgressBreadth();
        int thumbWidth = leftPainter.thumbWidth;
        progressLeft = getPaddingLeft() + thumbWidth / 2;
        progressRight = length - getPaddingRight() - thumbWidth / 2;
        progressTop = breadth - getPaddingBottom() - leftPainter.thumbHeight / 2 - progressHeight / 2;
        progressBottom = progressTop + progressHeight;
        leftPainter.onSizeChanged(progressLeft, progressTop + progressHeight / 2, getProgressWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = progressHeight / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressDefaultColor);
        progressRect.set(progressLeft, progressTop, progressRight, progressBottom);
        canvas.drawRoundRect(progressRect, radius, radius, paint);
        paint.setColor(progressColor);
        progressRect.set(progressLeft, progressTop, progressLeft + getProgressWidth() * leftPainter.currentPercent, progressBottom);
        canvas.drawRoundRect(progressRect, radius, radius, paint);
        leftPainter.draw(canvas, formatValue(getLeftValue()));
    }

    /**
     * Position along the track for this touch; the vertical bar maps its own coordinates.
     */
    protected float getTouchPosition(MotionEvent event) {
        return event.getX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                leftPainter.setTouching(true);
                if (rangeChangeListener != null) {
                    rangeChangeListener.onStartTrackingTouch(this, true);
                }
                moveThumb(getTouchPosition(event));
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(getTouchPosition(event));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                leftPainter.setTouching(false);
                invalidate();
                if (rangeChangeListener != null) {
                    rangeChangeListener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float position) {
        int width = getProgressWidth();
        if (width <= 0) {
            return;
        }
        float percent = (position - progressLeft) / width;
        percent = Math.max(0f, Math.min(1f, percent));
        leftPainter.currentPercent = percent;
        invalidate();
        if (rangeChangeListener != null) {
            float value = getLeftValue();
            rangeChangeListener.onRangeChanged(this, value, value, true);
        }
    }
}
