/*
 * Binds a title row of a live module list by putting the model's title into the row's title view.
 */
package com.torbenia.wwdz.ui.player.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.ui.player.model.LiveLotteryTitleModel;

/**
 * @describe 直播模块title
 */

public class LiveCommonTitleViewHolder extends BaseViewHolder<LiveLotteryTitleModel> {

    private final TextView titleView;

    public LiveCommonTitleViewHolder(ViewGroup parent) {
        super(parent, 2131493622);
        titleView = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void setData(LiveLotteryTitleModel data) {
        super.setData(data);
        // Each bind overwrites the text, so a recycled holder never keeps an earlier row's title.
        titleView.setText(data.getTitle());
    }
}
