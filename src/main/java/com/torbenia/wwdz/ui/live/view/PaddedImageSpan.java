/*
 * Image span that reserves extra horizontal space before and after its drawable. It draws the
 * drawable centred on the midpoint of the text's ascent and descent, shifted right by the start
 * padding.
 */
package com.torbenia.wwdz.ui.live.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PaddedImageSpan extends ImageSpan {
    private final int leftMargin;
    private final int rightMargin;

    public PaddedImageSpan(Drawable b, int startPadding,int rightPadding) {
        super(b);
        this.leftMargin = startPadding;
        this.rightMargin = rightPadding;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        try {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // Moves the drawable past the start padding; the end padding is only reserved in
            // getSize, which leaves empty space after the image.
            x += leftMargin;
            int y1 = (y + fmPaint.descent + y + fmPaint.ascent) / 2 - b.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, y1);
            b.draw(canvas);
            canvas.restore();
        }catch (Exception e){
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Widens the reported span width by both paddings so the text layout leaves room for them.
        // For example, drawable bounds right at 30 with paddings 4 and 6 give 40.
        int size = super.getSize(paint, text, start, end, fm) + leftMargin + rightMargin;
        return size;
    }
}
