/*
 * Draws the value indicator for a vertical range seek bar and can turn the label text a quarter
 * turn so it reads along the bar. The constructor reads a text mode from styled attributes.
 * drawText sends mode 1 to drawVerticalText and every other mode to the parent painter.
 * drawVerticalText sizes the indicator box from the measured text with its sides swapped, places
 * it over the thumb, and adds an arrow when there is no bitmap. It then shifts the box back inside
 * the progress range and draws the background and the text, rotating the canvas by the bar's
 * orientation.
 */
package com.torbenia.wwdz.ui.live.view.seekbar;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.torbenia.wwdz.R;

public class VerticalSeekBarPainter extends RangeSeekBarPainter {

    //1: draw the text rotated along the vertical bar, other values draw like the parent painter
    private int textMode;
    VerticalRangeSeekBar verticalSeekBar;

    public VerticalSeekBarPainter(RangeSeekBar seekBar, AttributeSet attrs, boolean single) {
        super(seekBar, attrs, single);
        // Mode 1 is the default when the attribute is absent. If reading throws, textMode keeps
        // its field default of 0, so the parent's drawing is used.
        readAttributes(attrs);
        // The seek bar passed in must be a VerticalRangeSeekBar, or this cast throws
        // ClassCastException; drawVerticalText reads its orientation.
        verticalSeekBar = (VerticalRangeSeekBar) seekBar;
    }

    protected void readAttributes(AttributeSet attrs) {
        try {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalRangeSeekBar);
            textMode = ta.getInt(0, 1);
            ta.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void drawText(Canvas c, Paint p, String value) {
        if (value == null) {
            return;
        }
        if (textMode == 1) {
            drawVerticalText(c, p, value);
        } else {
            super.drawText(c, p, value);
        }
    }

    protected void drawVerticalText(Canvas c, Paint p, String value) {
        p.setTextSize(getIndicatorTextSize());
        p.setStyle(Paint.Style.FILL);
        p.setColor(getIndicatorBackgroundColor());
        p.getTextBounds(value, 0, value.length(), indicatorTextRect);
        // The text is drawn rotated, so the box width comes from the text height plus the
        // horizontal padding, and the configured indicator width is only a minimum. With paddings
        // 4 + 4 and a text height of 20, the width is 28; with an indicator width of 40, it
        // becomes 40.
        int widgetWidth = getIndicatorPaddingLeft() + getIndicatorPaddingRight() + indicatorTextRect.height();
        if (getIndicatorWidth() > widgetWidth) {
            widgetWidth = getIndicatorWidth();
        }

        int widgetHeight = indicatorTextRect.width() + getIndicatorPaddingTop() + getIndicatorPaddingBottom();
        if (getIndicatorHeight() > widgetHeight) {
            widgetHeight = getIndicatorHeight();
        }

        // The box is centred horizontally on the thumb, and its top sits box height, thumb size
        // and margin above thumbHeight.
        indicatorRect.left = thumbWidth / 2 - widgetWidth / 2;
        indicatorRect.top = (thumbHeight - widgetHeight - thumbSize - getIndicatorMargin());
        indicatorRect.right = indicatorRect.left + widgetWidth;
        indicatorRect.bottom = indicatorRect.top + widgetHeight;

        // With no bitmap, a triangle is drawn with its tip at the box's bottom centre. The box is
        // then raised by the arrow size so the arrow hangs below it.
        if (indicatorBitmap == null) {//draw arrow
            int mid = thumbWidth / 2;
            int left = mid - getIndicatorArrowSize(), i = indicatorRect.bottom - getIndicatorArrowSize(), right = mid + getIndicatorArrowSize();
            indicatorArrowPath.reset();
            indicatorArrowPath.moveTo(mid, indicatorRect.bottom);
            indicatorArrowPath.lineTo(left, i);
            indicatorArrowPath.lineTo(right, i);
            indicatorArrowPath.close();
            c.drawPath(indicatorArrowPath, p);
            indicatorRect.bottom = indicatorRect.bottom - getIndicatorArrowSize();
            indicatorRect.top = indicatorRect.top - getIndicatorArrowSize();
        }
        // 移动游标，让其不会超出操作条的范围
        int moveX;
        final int marginF = SeekBarDrawUtil.dp2px(getContext(), 1);
        // moveX is positive when the box's left half would reach past the start of the progress
        // track. For example, a width of 40, percent 0, progressLeft 10 and a margin of 3 give 20
        // - 0 - 10 + 3 = 13, so the box moves right by 13. moveX2 does the same for the right edge
        // and is applied only when no left shift was needed.
        moveX = indicatorRect.width() / 2 - (int) (rangeSeekBar.getProgressWidth() * currentPercent) - rangeSeekBar.getProgressLeft() + marginF;
        int moveX2 = indicatorRect.width() / 2 - (int) (rangeSeekBar.getProgressWidth() * (1 - currentPercent)) - rangeSeekBar.getProgressPaddingRight() + marginF;
        if (moveX > 0) {
            indicatorRect.left += moveX;
            indicatorRect.right += moveX;
        } else if (moveX2 > 0) {
            indicatorRect.left -= moveX2;
            indicatorRect.right -= moveX2;
        }
        if (indicatorBitmap != null) {
            SeekBarDrawUtil.drawBitmap(c, p, indicatorBitmap, indicatorRect);
        } else if (getIndicatorRadius() > 0) {
            c.drawRoundRect(new RectF(indicatorRect), getIndicatorRadius(), getIndicatorRadius(), p);
        } else {
            c.drawRect(indicatorRect, p);
        }

        // The text origin centres the text bounds in the box, then offsets it by the difference
        // between opposite paddings.
        int textLeft = indicatorRect.left + (indicatorRect.width() - indicatorTextRect.width()) / 2 + getIndicatorPaddingLeft() - getIndicatorPaddingRight();
        int textBottom = indicatorRect.bottom - (indicatorRect.height() - indicatorTextRect.height()) / 2 + getIndicatorPaddingTop() - getIndicatorPaddingBottom();

        p.setColor(getIndicatorTextColor());

        // The rotation pivot is the centre of the text bounds, so the label turns in place.
        float x1 = textLeft, y1 = textBottom;
        x1 += indicatorTextRect.width() / 2.f;
        y1 -= indicatorTextRect.height() / 2.f;
        int degrees = 0;
        if (textMode == 1) {
            // Orientation 1 rotates by 90 degrees and orientation 2 by -90; any other value draws
            // the text unrotated.
            if (verticalSeekBar.getOrientation() == 1) {
                degrees = 90;
            } else if (verticalSeekBar.getOrientation() == 2) {

                degrees = -90;
            }
        }
        if (degrees != 0) {
            c.rotate(degrees, x1, y1);
        }
        c.drawText(value, textLeft, textBottom, p);
        // The canvas is rotated back so later drawing on the same canvas is not turned.
        if (degrees != 0) {
            c.rotate(-degrees, x1, y1);
        }
    }


}
