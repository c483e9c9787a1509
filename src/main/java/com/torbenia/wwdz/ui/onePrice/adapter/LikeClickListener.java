/*
 * Handles a tap on a child comment's like button by updating the screen first. It flips the icon
 * and the count before any request runs, then asks PraiseHelper to toggle the like, passing a
 * LikeRequestCallback. The DTO is left unchanged here; LikeSubscriber commits it on success or
 * restores the row on failure.
 */
package com.torbenia.wwdz.ui.onePrice.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.onePrice.model.CommentListBean;
import com.torbenia.wwdz.ui.onePrice.praise.PraiseHelper;

class LikeClickListener implements View.OnClickListener {
    final BaseViewHolder holder;
    final CommentListBean.DataListDTO dto;

    LikeClickListener(OnePriceCommentChildAdapter adapter, BaseViewHolder holder, CommentListBean.DataListDTO dto) {
        this.holder = holder;
        this.dto = dto;
    }

    @Override
    public void onClick(View v) {
        int imgRes;
        // The icon is chosen from the state before the tap, which is the reverse of
        // bindLikeState's mapping, so it already shows the state after the tap.
        if (dto.isLike()) {
            imgRes = 2131230836;
        } else {
            imgRes = 2131230835;
        }
        holder.setBackgroundRes(R.id.iv_child_like, imgRes);
        int addDelText;
        if (!dto.isLike()) {
            // 点赞数量加一
            addDelText = 1;
        } else {
            // 点赞数量减一
            addDelText = -1;
        }
        // An unliked comment with 4 likes shows 5, and a liked comment with 1 like drops to 0,
        // which shows as empty text rather than "0".
        if (dto.getIntLikeNum() + addDelText == 0) {
            holder.setText(R.id.tv_child_like, "");
        } else {
            holder.setText(R.id.tv_child_like, String.valueOf(dto.getIntLikeNum() + addDelText));
        }
        PraiseHelper.newInstance().updatePraise(dto.getCommentId(), !dto.isLike(), new LikeRequestCallback(this));
    }
}
