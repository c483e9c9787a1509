/*
 * Runs after a long-press deletion and reloads the list the comment came from: the main comment
 * list from page 1 when listType is 1, otherwise the top comment.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

class RefreshAfterDeleteRunnable implements Runnable {
    final  CommentLongClickListener listener;

    RefreshAfterDeleteRunnable(CommentLongClickListener listener) {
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
