/*
 * Shows a horizontal strip of preview entries inside one list item, backed by its own
 * LiveOfficialPreviewAdapter. setData replaces the adapter's contents with the model's data list,
 * or just empties it for any other data type. updatePreviewStatus lets outside code mark the
 * entries matching a preview id with status 1. It then refreshes only those rows with a payload
 * instead of rebinding the whole strip.
 */
package com.torbenia.wwdz.ui.live.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.ui.live.adapter.LiveOfficialPreviewAdapter;
import com.torbenia.wwdz.ui.live.model.LiveOfficialPreviewChildModel;
import com.torbenia.wwdz.ui.live.model.LiveOfficialPreviewCustomModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;

import java.util.List;

public class LiveOfficialPreviewListHolder extends BaseViewHolder<Object> {

    private final RecyclerView previewList;
    private final LiveOfficialPreviewAdapter adapter;

    public LiveOfficialPreviewListHolder(ViewGroup parent) {
        super(parent, 2131493752);
        previewList = $(2131299851);
        // The decoration adds a 12 dp offset before the first item and 6 dp between items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        CommonItemDecoration itemDecoration = new CommonItemDecoration(getContext(), RecyclerView.HORIZONTAL);
        itemDecoration.setFirstOffset(ViewUtil.dpToPx(12.0F));
        itemDecoration.setSpacing(ViewUtil.dpToPx(6.0F));
        previewList.addItemDecoration(itemDecoration);
        adapter = new LiveOfficialPreviewAdapter(getContext());
        previewList.setLayoutManager(layoutManager);
        previewList.setAdapter(adapter);
    }

    public static LiveOfficialPreviewListHolder create(ViewGroup parent) {
        return new LiveOfficialPreviewListHolder(parent);
    }

    public void updatePreviewStatus(String previewId) {
        if (adapter == null) {
            return;
        }
        List<LiveOfficialPreviewChildModel> allData = adapter.getAllData();
        if (ValueUtils.isNotEmptyCollection(allData)) {
            int count = allData.size();
            // Every match is updated, not just the first. If entries 0 and 2 share the id, both
            // get status 1 and positions 0 and 2 are notified. TextUtils.equals treats two nulls
            // as equal, so a null id matches entries whose id is null.
            for (int i = 0; i < count; i++) {
                LiveOfficialPreviewChildModel previewChildModel = allData.get(i);
                if (TextUtils.equals(previewId, previewChildModel.getPreviewId())) {
                    previewChildModel.setPreviewStatus(1);
                    // The payload string lets the adapter's binding tell this refresh apart from a
                    // full rebind.
                    adapter.notifyItemChanged(i, "partial_update_pre_notice_child");
                }
            }
        }
    }

    @Override
    public void setData(Object data) {
        try {
            if (data instanceof LiveOfficialPreviewCustomModel) {
                LiveOfficialPreviewCustomModel previewCustomModel = (LiveOfficialPreviewCustomModel) data;
                // Clearing first stops a reused holder from appending to the previous row's
                // entries.
                adapter.clear();
                adapter.addAll(previewCustomModel.getDataList());
            } else {
                adapter.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
