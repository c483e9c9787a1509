/*
 * Supplies rows for a list of LiveOfficialCommonModel items, creating one of eight holder kinds
 * from each model's adapter view type and a placeholder holder for any other type. Normal binding
 * is left to BaseRecyclerArrayAdapter. A change of pre-notice status travels as a partial update:
 * updatePreNotice posts a PartialUpdatePayload to each type 5 row, and the payload-aware
 * onBindViewHolder passes the status to the LiveOfficialPreviewListHolder bound there. The tag
 * string partial_update_pre_notice links the two methods and has to match exactly in both.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.live.model.LiveOfficialCommonModel;
import com.torbenia.wwdz.ui.live.viewholder.LiveOfficialBannerHolder;
import com.torbenia.wwdz.ui.live.viewholder.LiveOfficialBottomLogoHolder;
import com.torbenia.wwdz.ui.live.viewholder.LiveOfficialImmersiveHolder;
import com.torbenia.wwdz.ui.live.viewholder.LiveOfficialOnlyImageHolder;
import com.torbenia.wwdz.ui.live.viewholder.LiveOfficialPreviewListHolder;
import com.torbenia.wwdz.ui.live.viewholder.LiveOfficialStoryCollectHolder;
import com.torbenia.wwdz.ui.live.viewholder.LiveOfficialTitleHolder;
import com.torbenia.wwdz.ui.live.viewholder.LiveOfficialWonderfulHolder;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.recyclerview.DefaultPlaceHolder;

import java.util.List;

/**
 * 类作用描述（运营活动 -- 首页直播）
 */

public class HomeLiveOfficialAdapter extends BaseRecyclerArrayAdapter<LiveOfficialCommonModel> {
    public HomeLiveOfficialAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 to 8 each map to one holder class; any other value falls to DefaultPlaceHolder,
        // so a model with an unknown type still gets a row.
        switch (viewType) {
            case 1:
                return LiveOfficialImmersiveHolder.create(parent);
            case 2:
                return LiveOfficialBannerHolder.create(parent);
            case 3:
                return LiveOfficialTitleHolder.createHolder(parent);
            case 4:
                return LiveOfficialWonderfulHolder.createHolder(parent);
            case 5:
                return LiveOfficialPreviewListHolder.create(parent);
            case 6:
                return LiveOfficialStoryCollectHolder.create(parent);
            case 7:
                return LiveOfficialBottomLogoHolder.create(parent);
            case 8:
                return LiveOfficialOnlyImageHolder.create(parent);
            default:
                return DefaultPlaceHolder.create(parent);
        }
    }

    /**
     * 预告状态有变化时，局部刷新
     */
    public void updatePreNotice(String preNoticeStatus) {
        // Any exception during the scan or the notify is swallowed, so a failed refresh just
        // leaves the rows as they were.
        try {
            List<LiveOfficialCommonModel> list = getAllData();
            if (ValueUtils.isNotEmptyCollection(list)) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    LiveOfficialCommonModel model = list.get(i);
                    // Only type 5 rows, which OnCreateViewHolder builds as
                    // LiveOfficialPreviewListHolder, are notified. Each one gets its own payload
                    // object, and RecyclerView passes it to the payload-aware onBindViewHolder for
                    // that row.
                    if (model.getAdapterViewType() == 5) {
                        PartialUpdatePayload partialUpdatePayload = new PartialUpdatePayload();
                        partialUpdatePayload.setTag("partial_update_pre_notice");
                        partialUpdatePayload.setContent(preNoticeStatus);
                        notifyItemChanged(i, partialUpdatePayload);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getViewType(int position) {
        // The item at this position must be non-null; its own adapterViewType is the value
        // OnCreateViewHolder switches on.
        return getItem(position).getAdapterViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The superclass bind runs on every call, with or without payloads; the partial update
        // below only adds to it.
        super.onBindViewHolder(holder, position, payloads);
        // Without payloads there is nothing extra to apply.
        if (!ValueUtils.isNotEmptyCollection(payloads)) {
            return;
        }
        // Only the first payload is inspected; if RecyclerView gathers several notifications for
        // one row, the later payloads are ignored.
        Object payload = payloads.get(0);
        if (payload instanceof PartialUpdatePayload) {
            PartialUpdatePayload partialUpdatePayload = (PartialUpdatePayload) payload;
            String tag = partialUpdatePayload.getTag();
            // The holder type check guards the cast, because the tag alone does not prove which
            // holder is bound at this position.
            if (TextUtils.equals(tag, "partial_update_pre_notice") && holder instanceof LiveOfficialPreviewListHolder) {
                //预告状态有变化
                LiveOfficialPreviewListHolder previewListHolder = (LiveOfficialPreviewListHolder) holder;
                String preNoticeStatus = partialUpdatePayload.getContent();
                // A null or empty status leaves the holder's current preview status untouched.
                if (ValueUtils.isNotEmptyText(preNoticeStatus)) {
                    previewListHolder.updatePreviewStatus(preNoticeStatus);
                }

            }
        }

    }

    /**
     * 局部刷新的payload，数据可自行扩展
     */
    public static class PartialUpdatePayload {
        /**
         * Kind of partial update; updatePreNotice sets the pre-notice tag that onBindViewHolder
         * compares against.
         */
        private String tag;
        /**
         * Data for the update; for the pre-notice tag it holds the new status string.
         */
        private String content;

        public String getTag() {
            return tag;
        }

        public String getContent() {
            return content;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
