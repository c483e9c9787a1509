package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The six-digit pay-password box: one rounded frame split into six cells by thin lines, with a
 * dot in each cell that holds a digit. The typed text itself is not drawn. setSplitLineWidth and
 * setContMargin (both in dp) set the thickness of the split lines and the inset of the frame.
 */
public class PasswordInputView extends AppCompatEditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private float splitLineWidth;
    private float contMargin;
    private final float density;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        splitLineWidth = density;
        contMargin = density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFDDDDDD);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
        setBackground(null);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
    }

    public void setSplitLineWidth(float widthDp) {
        splitLineWidth = widthDp * density;
        invalidate();
    }

    public void setContMargin(float marginDp) {
        contMargin = marginDp * density;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // wrap_content height: square cells.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width / PASSWORD_LENGTH);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = splitLineWidth / 2f;
        frame.set(contMargin + half, contMargin + half, getWidth() - contMargin - half, getHeight() - contMargin - half);
        borderPaint.setStrokeWidth(splitLineWidth);
        float radius = 4 * density;
        canvas.drawRoundRect(frame, radius, radius, borderPaint);
        float cell = frame.width() / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = frame.left + cell * i;
            canvas.drawLine(x, frame.top, x, frame.bottom, borderPaint);
        }
        int count = getText() == null ? 0 : Math.min(getText().length(), PASSWORD_LENGTH);
        float dotRadius = Math.min(cell, frame.height()) / 8f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(frame.left + cell * (i + 0.5f), frame.centerY(), dotRadius, dotPaint);
        }
    }
}
