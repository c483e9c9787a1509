/*
 * Observes the like request's result. On success it commits the toggle to the comment DTO,
 * matching what LikeClickListener already showed on screen. On error it puts the icon and count
 * back from the DTO, which still holds the state from before the tap.
 */
package com.torbenia.wwdz.ui.onePrice.adapter;

import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.onePrice.model.PraiseCommentBean;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LikeSubscriber implements Observer<WwdzNetResponse<PraiseCommentBean>> {
    final LikeRequestCallback callback;

    LikeSubscriber(LikeRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        // 请求失败，恢复原来的点赞状态
        callback.clickListener.holder.setBackgroundRes(R.id.iv_child_like, callback.clickListener.dto.isLike()?2131230835:2131230836);
        callback.clickListener.holder.setText(R.id.tv_child_like, callback.clickListener.dto.getLikeNum());
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(WwdzNetResponse<PraiseCommentBean> response) {
        int delNum;
        if (!callback.clickListener.dto.isLike()) {
            // 点赞数量加一
            delNum = 1;
        } else {
            // 点赞数量减一
            delNum = -1;
        }
        // The count must change before the flag flips, since the sign comes from the old flag: a
        // liked comment with 3 likes becomes an unliked one with 2.
        callback.clickListener.dto.setLikeNum(callback.clickListener.dto.getIntLikeNum()+delNum);
        callback.clickListener.dto.setLike(!callback.clickListener.dto.isLike());
    }

    @Override
    public void onComplete() {

    }
}
