/*
 * Runs 800 ms after a pin toggle begins and reloads the affected list: the main comments from page
 * 1 when listType is 1, otherwise the top comment.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

class RefreshAfterStickRunnable implements Runnable {
    final  CommentLongClickListener listener;

    RefreshAfterStickRunnable(CommentLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.listType == 1) {
            listener.commentDialog.loadComments(true, false);
        } else {
            listener.commentDialog.loadTopComment(false);
        }
    }
}
