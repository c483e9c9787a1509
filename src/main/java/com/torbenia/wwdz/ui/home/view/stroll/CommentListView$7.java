/*
 * Handles one page of comments. On success with a non-null list it replaces the view's comments in
 * place, keeping the old ones otherwise, and then restarts the scroll. On failure it restarts with
 * whatever comments the view already holds.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.home.model.stroll.CommentData;
import com.torbenia.wwdz.ui.home.model.stroll.PageData;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

class CommentListView$7 extends WwdzObserver<WwdzNetResponse<PageData<CommentData>>> {
    /**
     * Must be assigned before a response arrives, since both callbacks dereference it.
     */
    CommentListView commentListView;

    protected CommentListView$7() {
        super(null);
    }

    @Override
    public void onSuccess(WwdzNetResponse<PageData<CommentData>> response) {
        if (response.getData() != null && response.getData().getDataList() != null) {
            commentListView.commentList.clear();
            commentListView.commentList.addAll(response.getData().getDataList());
        }
        commentListView.start();
    }

    @Override
    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<PageData<CommentData>> response) {
        commentListView.start();
    }
}
