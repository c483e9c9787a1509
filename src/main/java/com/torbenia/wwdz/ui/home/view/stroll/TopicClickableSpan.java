/*
 * Click span over the topic prefix; it forwards taps to the listener held by its
 * TopicEllipsisRunnable and draws without an underline.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

class TopicClickableSpan extends ClickableSpan {
    final TopicEllipsisRunnable runnable;

    TopicClickableSpan(TopicEllipsisRunnable runnable){
        this.runnable = runnable;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The listener is read from the runnable at tap time; if it is null, the tap is ignored.
        if (null != this.runnable.listener) {
            this.runnable.listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // No underline. Because super is not called, the link colour is not applied, so the
        // ForegroundColorSpan colour set on the same range is the one that shows.
        ds.setUnderlineText(false);
    }
}
