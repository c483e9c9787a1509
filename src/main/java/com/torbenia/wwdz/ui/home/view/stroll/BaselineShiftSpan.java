/*
 * Shifts text vertically by half the paint's ascent-plus-descent sum, so that the span's glyphs
 * sit centred on the line, and it applies this shift both when the text is drawn and when it is
 * measured.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

/**
 * Span用于垂直居中对齐.
 *
 */
public class BaselineShiftSpan extends MetricAffectingSpan {
    /**
     * Ascent is negative and descent is positive. With ascent -20 and descent 6, the result is
     * (int)(-14 / 2f) = -7, which moves the text up by 7 pixels.
     */
    private int computeBaselineShift(TextPaint paint) {
        return (int) ((paint.ascent() + paint.descent()) / 2f);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.baselineShift += computeBaselineShift(tp);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint tp) {
        tp.baselineShift += computeBaselineShift(tp) - 10;
    }
}
