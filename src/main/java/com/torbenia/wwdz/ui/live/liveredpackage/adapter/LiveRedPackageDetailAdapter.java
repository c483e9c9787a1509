/*
 * Binds each red-package receipt record to one row. The adapter builds a DetailViewHolder per row,
 * and setData fills it with the receiver's avatar, member level, nickname, amount and claim time.
 * The listener given to the constructor is passed straight to RecyclerArrayAdapter as its
 * OnMoreListener.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageRecordDetail;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.view.MemberLevelIcon;

public class LiveRedPackageDetailAdapter extends RecyclerArrayAdapter<LiveRedPackageRecordDetail> {
    public LiveRedPackageDetailAdapter(Context context, OnMoreListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailViewHolder(parent);
    }

    class DetailViewHolder extends BaseViewHolder<LiveRedPackageRecordDetail> {

        private final ImageView avatarView;

        private final TextView nickNameView;

        private final MemberLevelIcon levelIcon;

        private final TextView timeView;

        private final TextView moneyView;

        /**
         * Looks up the row's views once from item_live_red_package_detail, so setData only writes
         * to them.
         */
        DetailViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_red_package_detail);
            avatarView = $(R.id.headImgUrlImg);
            nickNameView = $(R.id.nicknameText);
            levelIcon = $(R.id.memberLevelLayout);

            timeView = $(R.id.receiveTimeText);
            moneyView = $(R.id.moneyText);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(LiveRedPackageRecordDetail recordDetail) {
            GlideImageUtil.getInstance().loadDefault(avatarView.getContext(), recordDetail.getNickHead(), avatarView);
            levelIcon.setData(recordDetail.getLevel());

            nickNameView.setText(recordDetail.getNickName());
            moneyView.setText(recordDetail.getMoney() + "元");
            timeView.setText(WwdzDateUtils.formatTimestamp(recordDetail.getCreatedTime(), "MM.dd HH:mm"));

        }
    }
}
