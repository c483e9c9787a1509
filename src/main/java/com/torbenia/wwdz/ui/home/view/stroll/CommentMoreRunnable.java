/*
 * Second pass after CommentEllipsisRunnable. If the last line is still ellipsized with the summary
 * appended, it rebuilds the text as the trimmed comment plus "...", then a newline, then the
 * summary, and allows one more line. Whenever a layout exists, it installs LinkClickMovement so
 * that the clickable span receives taps.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.text.SpannableStringBuilder;

import com.torbenia.wwdz.ui.community.view.text.LinkClickMovement;

class CommentMoreRunnable implements Runnable {
    final CommentEllipsisRunnable  commentEllipsisRunnable;
    final String summary;

    CommentMoreRunnable(CommentEllipsisRunnable commentEllipsisRunnable, String summary){
        this.commentEllipsisRunnable = commentEllipsisRunnable;
        this.summary = summary;
    }

    @Override
    public void run() {
        if (null == commentEllipsisRunnable.textView.getLayout()) {
            return;
        }
        int ellipsisCount2 = commentEllipsisRunnable.textView.getLayout().getEllipsisCount(commentEllipsisRunnable.textView.getLineCount() - 1);
        if (ellipsisCount2 > 0) {
            // Copies the builder that was already trimmed, so the comment is not shortened a
            // second time. size2 starts the clickable span at "...", so the span covers the dots,
            // the newline and the summary.
            SpannableStringBuilder clone2 = new SpannableStringBuilder(commentEllipsisRunnable.builder);
            int size2 = clone2.length();
            clone2.append("...");
            clone2.append("\n").append(summary);
            commentEllipsisRunnable.formatter.appendExpandLink(clone2, size2, commentEllipsisRunnable.listener);
            // The extra line holds the summary on its own line; a limit of 2 lines becomes 3.
            commentEllipsisRunnable.textView.setMaxLines(commentEllipsisRunnable.maxLines + 1);
            commentEllipsisRunnable.textView.setText(clone2);
        }
        commentEllipsisRunnable.textView.setMovementMethod(LinkClickMovement.getInstance());
    }
}
