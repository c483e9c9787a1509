/*
 * An AppCompatEditText that takes its hint away from the framework and draws it itself while the
 * field is empty. The hint sits right-aligned at the right padding and is centered vertically.
 * initHint runs from the constructor, moves the hint into hintText and prepares hintPaint; onDraw
 * paints the hint after the normal content.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;

/**
 * 内容为空时在右侧绘制提示文字的 EditText
 */
public class FixedCursorEditText extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CharSequence hintText;
    private Paint hintPaint;
    private int hintColor;

    public FixedCursorEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public FixedCursorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHint(context, attrs, defStyleAttr);
    }

    private void initHint(Context context, AttributeSet attrs, int defStyle) {
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, 15622,
                new Class[]{Context.class, AttributeSet.class, int.class}, void.class).isSupported) {
            return;
        }
        hintText = getHint();
        // Clearing the framework hint stops it from also being drawn at the start of the line.
        setHint("");

        hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        hintPaint.setTextSize(this.getTextSize());
        hintPaint.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 15623, new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(hintText) && TextUtils.isEmpty(getText())) {
            canvas.save();

            ColorStateList textColor = getHintTextColors();
            if (textColor != null) {
                int newColor = textColor.getColorForState(getDrawableState(), 0);
                // hintColor remembers the last state color, so setColor runs only when a state
                // change such as gaining focus yields a different color.
                if (newColor != hintColor) {
                    hintColor = newColor;
                    hintPaint.setColor(newColor);
                }
            }

            Paint.FontMetricsInt fMetrics = hintPaint.getFontMetricsInt();
            // Centers the text box vertically. With height 100, top -30 and bottom 8, the baseline
            // is (100 - 8 - 30) / 2 + 30 = 61, which leaves 31 pixels above and below the 38-pixel
            // text.
            int baseline = (getHeight() - fMetrics.bottom + fMetrics.top) / 2 - fMetrics.top;

            // With right alignment this x is where the hint ends. Adding scrollX cancels the
            // canvas scroll translation, so the hint stays at the right edge when the content
            // scrolls horizontally.
            int offset = getWidth() - getPaddingRight() + this.getScrollX();

            canvas.drawText(hintText, 0, hintText.length(), offset, baseline, hintPaint);
            canvas.restore();
        }
    }
}
