/*
 * Shows official live-preview entries, one item view per child model. When a rebind carries the
 * payload string "partial_update_pre_notice_child", the adapter also refreshes just that row's
 * reservation button from its model's preview status.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.live.model.LiveOfficialPreviewChildModel;
import com.torbenia.wwdz.ui.live.view.LiveOfficialPreviewItemView;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class LiveOfficialPreviewAdapter extends BaseRecyclerArrayAdapter<LiveOfficialPreviewChildModel> {

    public LiveOfficialPreviewAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveOfficialPreviewAdapter.PreviewChildHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int i, @NonNull List<Object> payloads) {
        // Base binding runs first; the payload check below only adds the reserve-button refresh on
        // top of it.
        super.onBindViewHolder(holder, i, payloads);
        if (ValueUtils.isNotEmptyCollection(payloads)) {
            // Only the first payload is examined, and any others in the list are ignored.
            Object payload = payloads.get(0);
            if (payload instanceof String) {
                if (TextUtils.equals((String) payload, "partial_update_pre_notice_child")) {
                    // 更新预约状态
                    if (holder instanceof LiveOfficialPreviewAdapter.PreviewChildHolder) {
                        List<LiveOfficialPreviewChildModel> dataList = getAllData();
                        if (ValueUtils.isNotEmptyCollection(dataList)) {
                            // The bound position is used directly as the index into the full data
                            // list.
                            LiveOfficialPreviewChildModel model = dataList.get(i);
                            // A status of 1 means reserved; a null model or any other status shows
                            // the button as unreserved.
                            boolean isReserved = model != null && model.getPreviewStatus() == 1;
                            ((LiveOfficialPreviewAdapter.PreviewChildHolder) holder).updateReserveState(isReserved);
                        }
                    }
                }
            }
        }
    }

    private static class PreviewChildHolder extends BaseViewHolder<LiveOfficialPreviewChildModel> {

        private final LiveOfficialPreviewItemView previewItemView;

        public PreviewChildHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_official_preview_child);
            previewItemView = $(R.id.fullWidthView);
        }

        @Override
        public void setData(LiveOfficialPreviewChildModel liveOfficialPreviewChildModel) {
            // An exception from the item view is printed, and the view keeps its previous content.
            try {
                previewItemView.setData(liveOfficialPreviewChildModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void updateReserveState(boolean isReserved) {
            previewItemView.setReserveBtn(isReserved);
        }

    }

}
