/*
 * Shows B2BRecommendProModel items as B2BRecommendProViewHolder rows and can refresh only the
 * check state of a row. A caller first changes a model's select flag, then calls refreshSelection
 * or refreshAllSelection. Both send the "partial_update_select" payload, and onBindViewHolder
 * turns it into an updateSelection call on the holder.
 */
package com.torbenia.wwdz.ui.b2b.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.b2b.other.holder.B2BRecommendProViewHolder;
import com.torbenia.wwdz.ui.b2b.other.model.B2BRecommendProModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class B2BRecommendProAdapter extends BaseRecyclerArrayAdapter<B2BRecommendProModel> {

    public B2BRecommendProAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new B2BRecommendProViewHolder(parent);
    }

    /**
     * Notifies a range that starts at adapter position 0 and has getAllData().size() items, all
     * with the select payload.
     */
    public void refreshAllSelection() {
        this.notifyItemRangeChanged(0, this.getAllData().size(), "partial_update_select");
    }

    /**
     * position is an adapter position with header rows counted, since onBindViewHolder subtracts
     * getHeaderCount() before reading the data list.
     */
    public void refreshSelection(int position) {
        this.notifyItemChanged(position, "partial_update_select");
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base binding runs first, and the payload branch below runs after it.
        super.onBindViewHolder(holder, position, payloads);

        if (ValueUtils.isNotEmptyCollection(payloads)) {
            Object payload = payloads.get(0); // 只处理第一个有效 payload
            // Only a String payload equal to the select key is handled; for any other payload, or
            // none, only the base binding runs. For example, adapter position 3 with one header
            // reads data index 2.
            if (payload instanceof String && TextUtils.equals((String) payload, "partial_update_select")) {
                if (holder instanceof B2BRecommendProViewHolder) {
                    B2BRecommendProViewHolder b2BRecommendProViewHolder = (B2BRecommendProViewHolder) holder;
                    b2BRecommendProViewHolder.updateSelection(this.getAllData().get(position - getHeaderCount()).isSelect());
                }
            }
        }
    }
}
