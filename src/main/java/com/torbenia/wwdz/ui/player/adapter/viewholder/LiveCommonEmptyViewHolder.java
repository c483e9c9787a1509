/*
 * Binds a single empty-state row of a live module list by showing the model's empty text in the
 * row's text view.
 */
package com.torbenia.wwdz.ui.player.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.ui.player.model.LiveLotteryEmptyModel;

/**
 * @describe 直播默认view为空视图
 */

public class LiveCommonEmptyViewHolder extends BaseViewHolder<LiveLotteryEmptyModel> {

    private final TextView emptyTextView;

    public LiveCommonEmptyViewHolder(ViewGroup parent) {
        super(parent, 2131493728);
        // The super constructor inflates the row layout, so the text view can be looked up right
        // after it.
        emptyTextView = itemView.findViewById(R.id.tv_empty_text);
    }

    @Override
    public void setData(LiveLotteryEmptyModel data) {
        super.setData(data);
        emptyTextView.setText(data.getEmptyText());
    }
}
