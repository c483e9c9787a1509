/*
 * Binds operation rows that show only a content string. The model's type picks the row background:
 * type -1 gets a separate drawable and every other type shares one. The adapter creates the same
 * holder for every view type and otherwise leaves binding to the base adapter.
 */
package com.torbenia.wwdz.ui.live.link.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.live.link.model.LiveUserLinkingOperateModel;

public class LiveLinkingOperateAdapter extends BaseRecyclerArrayAdapter<LiveUserLinkingOperateModel> {

    public LiveLinkingOperateAdapter(Context context){
        super(context);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LinkingOperateViewHolder(parent);
    }

    private class LinkingOperateViewHolder extends BaseRViewHolder<LiveUserLinkingOperateModel>{

        private TextView contentView;
        public LinkingOperateViewHolder(ViewGroup root){
            super(root, R.layout.live_user_linking_room_operate_item);
            contentView = $(R.id.tv_content);
        }

        @Override
        public void setData(LiveUserLinkingOperateModel data) {
            super.setData(data);
            // Only the exact value -1 selects the first background; 0, positive and any other
            // negative type all fall to the else branch. Both branches set a background, so
            // recycled rows never keep a stale one.
            if (data.getType() == -1) {
                contentView.setBackgroundResource(R.drawable.live_user_bg_linking_room_top_operate_dark);
            } else {
                contentView.setBackgroundResource(R.drawable.live_user_linking_room_bottom_operate_bg);
            }
            contentView.setText(data.getContent());
        }
    }
}
