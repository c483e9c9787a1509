/*
 * Binds reject-reason rows, each showing the model's content text beside a checkbox that mirrors
 * the model's select flag. The adapter creates the same holder for every view type, and the base
 * adapter drives binding.
 */
package com.torbenia.wwdz.ui.live.link.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.live.link.model.LiveAnchorRejectReasonModel;
import com.torbenia.wwdz.view.base.CheckBox_;

public class LiveAnchorRejectReasonAdapter extends BaseRecyclerArrayAdapter<LiveAnchorRejectReasonModel> {

    public LiveAnchorRejectReasonAdapter(Context context){
        super(context);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RejectReasonViewHolder(parent);
    }

    private class RejectReasonViewHolder extends BaseRViewHolder<LiveAnchorRejectReasonModel>{

        private TextView contentView;
        private CheckBox_ checkBox;

        public RejectReasonViewHolder(ViewGroup root){
            super(root, R.layout.live_item_live_anchor_reject_reason);
            contentView = $(R.id.tv_content);
            checkBox = $(R.id.cb);
            // The checkbox is made unclickable, so its checked state changes only through setData
            // from the model. Taps do not toggle it on their own.
            checkBox.setClickable(false);
        }

        @Override
        public void setData(LiveAnchorRejectReasonModel data) {
            super.setData(data);
            // Set on every bind so that a recycled row does not keep the previous row's check
            // state.
            checkBox.setChecked(data.isSelect());
            contentView.setText(data.getContent());
        }
    }
}
