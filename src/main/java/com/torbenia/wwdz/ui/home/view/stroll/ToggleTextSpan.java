/*
 * Span on the description of short text (displayMode 1). A tap calls toggleDescription, which acts
 * only in modes 2 and 3, so it has no effect here. It is drawn light grey without an underline.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

class ToggleTextSpan extends ClickableSpan {
    final EllipsizeTask task;

    ToggleTextSpan(EllipsizeTask task) {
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
