/*
 * Inflates a qualification-image row for each string item; the binding step changes nothing, so
 * every row looks the same as when it was inflated.
 */
package com.torbenia.wwdz.ui.live.identifylive.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;

public class QualificationAdapter extends RecyclerArrayAdapter<String> {

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QualificationViewHolder(parent);
    }
    /**
     * The more-listener goes to the base adapter, which uses it for load-more handling.
     */
    public QualificationAdapter(Context context, OnMoreListener listener) {
        super(context, listener);
    }
    class QualificationViewHolder extends BaseViewHolder<String>{

        QualificationViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.live_item_identify_qualification);
            ImageView qualificationImage = $(R.id.iv_qualification_certification);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(String data) {
        }

    }
}
