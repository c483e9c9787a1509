/*
 * Runs once a comment TextView has been laid out. It trims the characters the layout ellipsized on
 * the last line, then either appends "..." or appends a reply-count summary that the formatter
 * makes clickable. When the summary is added, it re-measures the view and posts
 * CommentMoreRunnable, which checks whether the summary itself was cut off.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torbenia.wwdz.ui.home.model.stroll.CommentData;

/**
 * CommentMoreRunnable reads these fields back. The builder is shared, and the trim in run()
 * changes it in place.
 */
class CommentEllipsisRunnable implements Runnable {
    final StrollTextFormatter formatter;
    final TextView textView;
    final SpannableStringBuilder builder;
    final CommentData commentData;
    final View.OnClickListener listener;
    final int maxLines;

    CommentEllipsisRunnable(StrollTextFormatter formatter, TextView textView, SpannableStringBuilder builder, CommentData commentData, View.OnClickListener onClickListener, int mMaxLines){
        this.formatter = formatter;
        this.textView = textView;
        this.builder = builder;
        this.commentData = commentData;
        this.listener = onClickListener;
        this.maxLines = mMaxLines;
    }

    @Override
    public void run() {
        // getLayout() is null until the view has been laid out; in that case the runnable does
        // nothing.
        if (null == this.textView.getLayout()) {
            return;
        }
        // Only the last visible line is checked. If the builder has 100 characters and the count
        // is 12, characters 88 to 100 are deleted.
        int ellipsisCount = this.textView.getLayout().getEllipsisCount(this.textView.getLineCount() - 1);
        if (ellipsisCount > 0) {
            this.builder.delete(this.builder.length() - ellipsisCount, this.builder.length());
        }
        String summary = "";
        // The summary stays empty when there is no reply list or the total is zero, and then no
        // link is added.
        if (this.commentData.getCommentListVO() != null && this.commentData.getCommentListVO().getTotal() > 0) {
            summary = this.commentData.getCommentListVO().getTotal() + "条回复 ▶";
        }
        // The copy keeps the trimmed comment in builder free of the separator and summary, so
        // CommentMoreRunnable can copy it again.
        SpannableStringBuilder clone = new SpannableStringBuilder(this.builder);
        if (TextUtils.isEmpty(summary)) {
            if (ellipsisCount > 0) {
                clone.append("...");
            }
            this.textView.setText(clone);
            return;
        }
        // size is where the clickable span starts, so the span covers the separator as well as the
        // summary; appendExpandLink also shrinks and recentres the final "▶".
        int size = clone.length();
        clone.append(" |  ").append(summary);
        this.formatter.appendExpandLink(clone, size, this.listener);
        this.textView.setText(clone);
        // Measures with zero specs and posts the follow-up check, so that it runs on the layout
        // that holds the new text.
        this.textView.measure(0, 0);
        this.textView.post(new CommentMoreRunnable(this, summary));
    }
}
