/*
 * Receives the like request from PraiseHelper as an Observable and subscribes a LikeSubscriber to
 * it. The subscriber reaches the tapped row and its DTO through this object's clickListener.
 */
package com.torbenia.wwdz.ui.onePrice.adapter;

import com.torbenia.wwdz.ui.onePrice.model.PraiseCommentBean;
import com.torbenia.wwdz.ui.onePrice.praise.PraiseHelper;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import io.reactivex.Observable;

class LikeRequestCallback implements PraiseHelper.PraiseCallback {
    final LikeClickListener clickListener;

    LikeRequestCallback(LikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPraiseResult(String commentId, boolean isPraise, Observable<WwdzNetResponse<PraiseCommentBean>> callback) {
        callback.subscribe(new LikeSubscriber(this));
    }
}
