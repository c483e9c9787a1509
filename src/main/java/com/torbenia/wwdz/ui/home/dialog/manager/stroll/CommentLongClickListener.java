/*
 * Handles the actions picked in a comment's long-press menu for CommunityCommentDialog: pinning,
 * reporting and deleting. Each instance is built for one press and keeps the dialog, the adapter
 * the comment came from, a list type, the menu dialog and the pressed comment. Pinning and
 * deleting change state at once, then post a runnable 800 ms later on the comment RecyclerView.
 * That runnable reloads either the main list or the top comment, chosen by listType. Reporting
 * opens ComplainCommentDialog through the activity's fragment manager.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.model.stroll.CommentData;
import com.torbenia.wwdz.ui.home.model.stroll.CommentModel;

class CommentLongClickListener implements CommentLongClickDialogNew.CommentActionListener {
    final CommunityCommentDialog commentDialog;
    final com.torbenia.wwdz.ui.home.adapter.stroll.ComVideoFirstCommentsAdapter adapter;
    /**
     * The delayed refresh runnables read this value: 1 reloads the main comment list from page 1,
     * and any other value reloads the top comment instead.
     */
    final int listType;
    final CommentLongClickDialogNew longClickDialog;
    /**
     * The comment that was long-pressed. onComplain builds its report from this field, not from
     * its argument.
     */
    final CommentData comment;

    CommentLongClickListener(CommunityCommentDialog commentDialog, com.torbenia.wwdz.ui.home.adapter.stroll.ComVideoFirstCommentsAdapter adapter, int listType, CommentLongClickDialogNew longClickDialog, CommentData comment) {
        this.commentDialog = commentDialog;
        this.adapter = adapter;
        this.listType = listType;
        this.longClickDialog = longClickDialog;
        this.comment = comment;
    }

    @Override
    public void onStick(CommentData commentData) {
        // Whether the request pins or unpins is decided inside toggleStick from the comment's
        // current flag.
        commentDialog.toggleStick(longClickDialog, commentData);

        // This refresh is scheduled as soon as the request is issued, without waiting for its
        // result. On success, onCommentStickChanged schedules a second full reload after 1000 ms.
        commentDialog.recyclerViewComments.postDelayed(new RefreshAfterStickRunnable(this), 800);
    }

    @Override
    public void onComplain(CommentData commentData) {
        CommentModel.DataListBean commentModel = new CommentModel.DataListBean();
        // parseInt throws NumberFormatException when the user or comment id is not a plain decimal
        // string, and the complaint dialog is then never shown.
        commentModel.setUserId(Integer.parseInt(comment.getUserId()));
        commentModel.setCommentId(Integer.parseInt(comment.getCommentId()));
        commentModel.setUserName(comment.getUserName());
        commentModel.setComments(comment.getComments());
        ComplainCommentDialog complainDialog = ComplainCommentDialog
                .newInstance(commentDialog.authorUserId, commentModel);
        FragmentManager manager = commentDialog.getActivity().getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(complainDialog, "ComplainCommentDialog");
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, so the commit does not throw at that point.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCommentDeleted(boolean isTop, CommentData commentData) {
        // Top-level comments sit in the adapter itself. Replies sit in a child adapter that is
        // looked up by the comment's parent id.
        if (isTop) {
            adapter.remove(commentData);
        } else {
            adapter.getChildAdapter(commentData.getParentId()).remove(commentData);
        }
        // The comment count is refetched only when video info is present; -1 is the like flag
        // carried on the event that refresh posts.
        if (commentDialog.videoDetail != null && commentDialog.videoDetail.videoInfoVO != null) {
            commentDialog.refreshInteractiveInfo((commentDialog.videoDetail.videoInfoVO.getVideoId() + ""), -1);
        }
        EventBusUtils.postEvent(new EventMessage<>(8028));
        commentDialog.recyclerViewComments.postDelayed(new RefreshAfterDeleteRunnable(this), 800);
    }
}
