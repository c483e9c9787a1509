/*
 * Handles the reply to a comment request for the StrollVideoFragment held in its fragment field. A
 * reply with code 1001 and data shows the comment-result toast, refreshes the like and comment
 * counts, and stores the returned comment as the fragment's selected comment. A failure only shows
 * the server message.
 */
package com.torbenia.wwdz.ui.home.fragment.stroll;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.home.model.stroll.CommentData;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

class CommentObserver extends WwdzObserver<WwdzNetResponse<CommentData>> {
    /**
     * Must be set before a reply arrives, because both callbacks call methods on it.
     */
    StrollVideoFragment fragment;

    protected CommentObserver() {
        super(null);
    }

    @Override
    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<CommentData> cr) {
        if (cr == null) {
            return;
        }
        ToastUtils.showToastText(fragment.getContext(), cr.getMessage());
    }

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<CommentData> response) {
        // Skips the reply when the fragment is detached or its activity is closing, since the
        // follow-up steps start requests and touch views.
        if (fragment.getActivity() == null) {
            return;
        }
        if (fragment.getActivity().isFinishing()) {
            return;
        }

        if (response != null && response.getCode() == 1001 && response.getData() != null) {
            fragment.showCommentResult();
            fragment.refreshInteractive(fragment.contentInfo.videoInfoVO.getVideoId(), (fragment.contentInfo.interactiveInfoVO.isIsPraise() ? 0 : 1));
            fragment.selectedComment = response.getData();
        }
    }

}
