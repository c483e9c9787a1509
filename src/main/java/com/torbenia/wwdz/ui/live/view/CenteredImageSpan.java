/*
 * Image span that draws its drawable centred on the midpoint of the text line's ascent and descent
 * instead of sitting on the baseline.
 */
package com.torbenia.wwdz.ui.live.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // Takes the midpoint of ascent and descent, then subtracts half the drawable's bounds
        // bottom. For example, baseline 100, ascent -40, descent 10 and bounds bottom 20 give
        // (100+10+100-40)/2 - 10 = 75.
        int y1 = (y + fmPaint.descent + y + fmPaint.ascent) / 2 - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, y1);
        b.draw(canvas);
        canvas.restore();
    }
}
