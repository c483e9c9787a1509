/*
 * Span on the arrow of collapsed text. A tap expands the description through setDescriptionSpans,
 * and it is drawn in ClickableSpan's default link style.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

class ExpandTextSpan extends ClickableSpan {
    final EllipsizeTask task;

    ExpandTextSpan(EllipsizeTask task) {
        this.task = task;
    }

    @Override
    public void onClick(@NonNull View view) {
        task.view.setDescriptionSpans(task.info);
    }
}
