/*
 * Clickable span on the shortened second line of collapsed text (displayMode 2). A tap calls
 * toggleDescription on the owning view, which expands the text, and the span is drawn light grey
 * without an underline.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 展开
 */
class CollapseTextSpan extends ClickableSpan {

    final EllipsizeTask task;

    CollapseTextSpan(EllipsizeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(@NonNull View view) {
        task.view.toggleDescription();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint tp) {
        super.updateDrawState(tp);
        tp.setUnderlineText(false);
        tp.setColor(Color.parseColor("#E0E1E6"));
    }
}
