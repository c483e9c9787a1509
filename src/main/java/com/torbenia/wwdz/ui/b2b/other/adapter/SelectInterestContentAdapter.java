/*
 * Shows SelectInterestContentModel items as SelectInterestContentViewHolder rows. refreshSelection
 * sends the "partial_update_select" payload for one row, and onBindViewHolder answers it by
 * passing the model's select flag to updateSelection instead of binding the row again.
 */
package com.torbenia.wwdz.ui.b2b.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.b2b.other.holder.SelectInterestContentViewHolder;
import com.torbenia.wwdz.ui.b2b.other.model.SelectInterestContentModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class SelectInterestContentAdapter extends BaseRecyclerArrayAdapter<SelectInterestContentModel> {

    public SelectInterestContentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectInterestContentViewHolder(parent);
    }

    /**
     * Expects an adapter position that includes headers, because the bind step subtracts
     * getHeaderCount() from it. Change the model's select flag before calling.
     */
    public void refreshSelection(int position) {
        this.notifyItemChanged(position, "partial_update_select");
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // Only the first payload is read, and only when it equals the select key. For example,
        // position 5 with two headers updates the holder from data index 3.
        if (ValueUtils.isNotEmptyCollection(payloads)) {
            Object payload = payloads.get(0); // 只处理第一个有效 payload
            if (payload instanceof String && TextUtils.equals((String) payload, "partial_update_select")) {
                if (holder instanceof SelectInterestContentViewHolder) {
                    SelectInterestContentViewHolder selectInterestContentViewHolder = (SelectInterestContentViewHolder) holder;
                    selectInterestContentViewHolder.updateSelection(this.getAllData().get(position - getHeaderCount()).isSelect());
                }
            }
        }
    }
}
