/*
 * A list item that shows preview entries in a horizontal RecyclerView backed by
 * LiveOfficialPreviewAdapter. The constructor builds the layout manager, spacing decoration and
 * adapter once. setData then replaces the adapter's whole contents from a
 * LiveFollowPreviewContainerModel. updatePreviewStatus later patches single entries in place by
 * preview id and refreshes only those rows with a partial payload.
 */
package com.torbenia.wwdz.ui.live.holder;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.ui.live.adapter.LiveOfficialPreviewAdapter;
import com.torbenia.wwdz.ui.live.model.LiveOfficialPreviewChildModel;
import com.torbenia.wwdz.ui.live.model.channel.LiveFollowPreviewContainerModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;

import java.util.List;

public class LiveFollowPreviewListHolder extends BaseViewHolder<Object> {
    private final RecyclerView recyclerView;
    private final LiveOfficialPreviewAdapter adapter;

    public LiveFollowPreviewListHolder(ViewGroup parent) {
        super(parent, 2131493733);
        recyclerView = $(2131299851);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        // The decoration puts a 12dp lead before the first item and 6dp between items, converted
        // to pixels for the device density.
        CommonItemDecoration itemDecoration = new CommonItemDecoration(getContext(), 0);
        itemDecoration.setFirstOffset(ViewUtil.dpToPx(12.0F));
        itemDecoration.setSpacing(ViewUtil.dpToPx(6.0F));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new LiveOfficialPreviewAdapter(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 直播状态更新通知
     *      收到后查找到对应的预告，更新状态,并通知指定位置更新
     */
    public void updatePreviewStatus(String previewId){
        if (adapter == null){
            return;
        }
        List<LiveOfficialPreviewChildModel> allData = adapter.getAllData();
        if (ValueUtils.isNotEmptyCollection(allData)){
            int len = allData.size();
            // Every entry whose id matches is marked, so duplicate ids each get status 1 and their
            // own row refresh; a null previewId matches only entries whose id is also null, since
            // TextUtils.equals treats two nulls as equal.
            for (int i = 0; i < len; i++) {
                LiveOfficialPreviewChildModel liveOfficialPreviewChildModel = allData.get(i);
                if (TextUtils.equals(previewId,liveOfficialPreviewChildModel.getPreviewId())){
                    liveOfficialPreviewChildModel.setPreviewStatus(1);
                    // Passing a payload makes RecyclerView deliver a partial rebind for this
                    // position rather than a full one.
                    adapter.notifyItemChanged(i,"partial_update_pre_notice_child");
                }
            }
        }
    }

    @Override
    public void setData(Object data) {
        // Any other data type, including null, empties the list. An exception from the adapter is
        // printed and swallowed, leaving whatever the adapter held when it was thrown.
        try {
            if (data instanceof LiveFollowPreviewContainerModel) {
                LiveFollowPreviewContainerModel previewContainerModel = (LiveFollowPreviewContainerModel) data;
                adapter.clear();
                adapter.addAll(previewContainerModel.getList());
            } else {
                adapter.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
