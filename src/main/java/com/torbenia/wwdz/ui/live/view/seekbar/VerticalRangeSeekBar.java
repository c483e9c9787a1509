package com.torbenia.wwdz.ui.live.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RangeSeekBar standing upright: the horizontal bar is drawn into a canvas turned a quarter turn.
 * Orientation 1 (the default) runs from bottom to top, orientation 2 from top to bottom. The
 * painter turns the indicator text to match.
 */
public class VerticalRangeSeekBar extends RangeSeekBar {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;

    private int orientation = DIRECTION_LEFT;

    public VerticalRangeSeekBar(Context context) {
        this(context, null);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RangeSeekBarPainter createPainter(AttributeSet attrs) {
        return new VerticalSeekBarPainter(this, attrs, true);
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    @Override
    protected int getProgressLength() {
        return getHeight();
    }

    @Override
    protected int getProgressBreadth() {
        return getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultBreadth = SeekBarDrawUtil.dp2px(getContext(), 64);
        int defaultLength = SeekBarDrawUtil.dp2px(getContext(), 200);
        setMeasuredDimension(resolveSize(defaultBreadth, widthMeasureSpec), resolveSize(defaultLength, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        if (orientation == DIRECTION_LEFT) {
            canvas.rotate(-90);
            canvas.translate(-getHeight(), 0);
        } else {
            canvas.rotate(90);
            canvas.translate(0, -getWidth());
        }
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected float getTouchPosition(MotionEvent event) {
        return orientation == DIRECTION_LEFT ? getHeight() - event.getY() : event.getY();
    }
}
