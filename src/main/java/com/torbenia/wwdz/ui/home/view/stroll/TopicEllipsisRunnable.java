/*
 * Runs after the description TextView is laid out. It swaps the ellipsized tail in the shared
 * builder for "...", then colours, bolds and makes clickable the topic prefix. Finally it installs
 * LinkClickMovement so that taps reach TopicClickableSpan.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.torbenia.wwdz.ui.community.view.text.LinkClickMovement;

class TopicEllipsisRunnable implements Runnable {
    final TextView textView;
    final SpannableStringBuilder builder;
    final int topicLength;
    final View.OnClickListener listener;

    TopicEllipsisRunnable(StrollTextFormatter formatter, TextView textView, SpannableStringBuilder builder, int topicLength, View.OnClickListener listener){
        this.textView = textView;
        this.builder = builder;
        this.topicLength = topicLength;
        this.listener = listener;
    }

    @Override
    public void run() {
        Layout textViewLayout = this.textView.getLayout();
        if (null == textViewLayout) {
            return;
        }
        // With a builder of 80 characters and a last-line count of 15, characters 65 to 80 are
        // removed and "..." appended, leaving 68.
        int ellipsisCount = textViewLayout.getEllipsisCount(this.textView.getLineCount() - 1);
        if (ellipsisCount > 0) {
            this.builder.delete(this.builder.length() - ellipsisCount, this.builder.length());
            this.builder.append("...");
        }
        // The min() keeps all three spans inside the builder when the trim cut into the topic;
        // topicLength 10 with a builder of 8 gives spans over 0 to 8.
        this.builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E9BB1D")), 0, Math.min(this.topicLength, this.builder.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.builder.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(this.topicLength, this.builder.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.builder.setSpan(new TopicClickableSpan(this), 0, Math.min(this.topicLength, this.builder.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Text is set again after the spans are added so that they show; the movement method is
        // what delivers touches to the click span.
        this.textView.setText(this.builder);
        this.textView.setMovementMethod(LinkClickMovement.getInstance());
    }
}
