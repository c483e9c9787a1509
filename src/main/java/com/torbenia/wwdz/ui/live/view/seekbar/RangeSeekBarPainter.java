package com.torbenia.wwdz.ui.live.view.seekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Draws one thumb of a RangeSeekBar and, while it is dragged, the value indicator above it: a
 * rounded box (or indicatorBitmap when set) with an arrow pointing at the thumb. Drawing happens
 * with the canvas moved to the thumb's top-left corner, so positions here are thumb-relative.
 */
public class RangeSeekBarPainter {
    protected final RangeSeekBar rangeSeekBar;
    protected final boolean single;
    protected int thumbWidth;
    protected int thumbHeight;
    /** Space the thumb takes below the indicator; the indicator sits this far above the thumb's bottom. */
    protected int thumbSize;
    protected float currentPercent;
    protected final Rect indicatorRect = new Rect();
    protected final Rect indicatorTextRect = new Rect();
    protected final Path indicatorArrowPath = new Path();
    protected Bitmap indicatorBitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int trackLeft;
    private int trackCenterY;
    private int trackWidth;
    private boolean touching;

    public RangeSeekBarPainter(RangeSeekBar seekBar, AttributeSet attrs, boolean single) {
        this.rangeSeekBar = seekBar;
        this.single = single;
        thumbWidth = SeekBarDrawUtil.dp2px(getContext(), 20);
        thumbHeight = thumbWidth;
        thumbSize = thumbHeight;
    }

    public Context getContext() {
        return rangeSeekBar.getContext();
    }

    void onSizeChanged(int trackLeft, int trackCenterY, int trackWidth) {
        this.trackLeft = trackLeft;
        this.trackCenterY = trackCenterY;
        this.trackWidth = trackWidth;
    }

    void setTouching(boolean touching) {
        this.touching = touching;
    }

    void draw(Canvas canvas, String indicatorText) {
        float left = trackLeft + trackWidth * currentPercent - thumbWidth / 2f;
        float top = trackCenterY - thumbHeight / 2f;
        canvas.save();
        canvas.translate(left, top);
        if (touching) {
            drawText(canvas, paint, indicatorText);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbWidth / 2f, thumbHeight / 2f, thumbWidth / 2f, paint);
        canvas.restore();
    }

    /**
     * Draws the indicator box centred over the thumb with the text inside it.
     */
    protected void drawText(Canvas c, Paint p, String value) {
        if (value == null) {
            return;
        }
        p.setTextSize(getIndicatorTextSize());
        p.setStyle(Paint.Style.FILL);
        p.setColor(getIndicatorBackgroundColor());
        p.getTextBounds(value, 0, value.length(), indicatorTextRect);
        int widgetWidth = Math.max(getIndicatorWidth(), indicatorTextRect.width() + getIndicatorPaddingLeft() + getIndicatorPaddingRight());
        int widgetHeight = Math.max(getIndicatorHeight(), indicatorTextRect.height() + getIndicatorPaddingTop() + getIndicatorPaddingBottom());
        indicatorRect.left = thumbWidth / 2 - widgetWidth / 2;
        indicatorRect.top = thumbHeight - widgetHeight - thumbSize - getIndicatorMargin();
        indicatorRect.right = indicatorRect.left + widgetWidth;
        indicatorRect.bottom = indicatorRect.top + widgetHeight;
        if (indicatorBitmap == null) {
            int mid = thumbWidth / 2;
            int arrowTop = indicatorRect.bottom - getIndicatorArrowSize();
            indicatorArrowPath.reset();
            indicatorArrowPath.moveTo(mid, indicatorRect.bottom);
            indicatorArrowPath.lineTo(mid - getIndicatorArrowSize(), arrowTop);
            indicatorArrowPath.lineTo(mid + getIndicatorArrowSize(), arrowTop);
            indicatorArrowPath.close();
            c.drawPath(indicatorArrowPath, p);
            indicatorRect.bottom -= getIndicatorArrowSize();
            indicatorRect.top -= getIndicatorArrowSize();
            c.drawRoundRect(new RectF(indicatorRect), getIndicatorRadius(), getIndicatorRadius(), p);
        } else {
            SeekBarDrawUtil.drawBitmap(c, p, indicatorBitmap, indicatorRect);
        }
        p.setColor(getIndicatorTextColor());
        int textLeft = indicatorRect.left + (indicatorRect.width() - indicatorTextRect.width()) / 2;
        int textBottom = indicatorRect.bottom - (indicatorRect.height() - indicatorTextRect.height()) / 2;
        c.drawText(value, textLeft, textBottom, p);
    }

    public float getIndicatorTextSize() {
        return SeekBarDrawUtil.dp2px(getContext(), 12);
    }

    public int getIndicatorTextColor() {
        return Color.WHITE;
    }

    public int getIndicatorBackgroundColor() {
        return 0x99000000;
    }

    public int getIndicatorPaddingLeft() {
        return SeekBarDrawUtil.dp2px(getContext(), 6);
    }

    public int getIndicatorPaddingRight() {
        return SeekBarDrawUtil.dp2px(getContext(), 6);
    }

    public int getIndicatorPaddingTop() {
        return SeekBarDrawUtil.dp2px(getContext(), 3);
    }

    public int getIndicatorPaddingBottom() {
        return SeekBarDrawUtil.dp2px(getContext(), 3);
    }

    public int getIndicatorWidth() {
        return 0;
    }

    public int getIndicatorHeight() {
        return 0;
    }

    public int getIndicatorMargin() {
        return SeekBarDrawUtil.dp2px(getContext(), 4);
    }

    public int getIndicatorArrowSize() {
        return SeekBarDrawUtil.dp2px(getContext(), 4);
    }

    public float getIndicatorRadius() {
        return SeekBarDrawUtil.dp2px(getContext(), 4);
    }
}
