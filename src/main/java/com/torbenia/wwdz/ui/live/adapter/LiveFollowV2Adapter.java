/*
 * Feeds a grid of followed-live content in which each item's own adapter view type picks both its
 * holder and its span size. Live cards take span 1; titles, preview lists, empty, no-more and
 * not-logged-in rows take span 2. onAttachedToRecyclerView installs the span lookup only when the
 * layout manager is a GridLayoutManager. updatePreNotice sends a tagged partial-update payload to
 * each preview-list item. The payload-aware onBindViewHolder then forwards that payload's text to
 * the LiveFollowPreviewListHolder.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.feed.WwdzFeedLiveViewHolder;
import com.torbenia.wwdz.ui.live.holder.LiveFollowPreviewListHolder;
import com.torbenia.wwdz.ui.live.holder.LiveFollowUnLoginHolder;
import com.torbenia.wwdz.ui.live.holder.LiveFollowV2EmptyHolder;
import com.torbenia.wwdz.ui.live.holder.LiveFollowV2NoMoreHolder;
import com.torbenia.wwdz.ui.live.holder.LiveFollowV2TitleHolder;
import com.torbenia.wwdz.ui.live.model.channel.LiveFollowV2CommonModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.recyclerview.DefaultPlaceHolder;

import java.util.List;

public class LiveFollowV2Adapter extends BaseRecyclerArrayAdapter<LiveFollowV2CommonModel> {

    public LiveFollowV2Adapter(Context context) {
        super(context);
    }

    // View types: 1 title, 2 live, 3 preview list, 4 empty, 5 no more, 6 not logged in
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new LiveFollowV2TitleHolder(parent);
        } else if (viewType == 2) {
            return WwdzFeedLiveViewHolder.create(parent);
        } else if (viewType == 4) {
            return new LiveFollowV2EmptyHolder(parent);
        } else if (viewType == 3) {
            return new LiveFollowPreviewListHolder(parent);
        } else if (viewType == 5) {
            return new LiveFollowV2NoMoreHolder(parent);
        } else if (viewType == 6) {
            return new LiveFollowUnLoginHolder(parent);
        }
        // Any view type outside 1 to 6 gets a DefaultPlaceHolder instead of failing.
        return DefaultPlaceHolder.create(parent);
    }

    /**
     * Walks all data and queues a change for every item of type 3, carrying the notice text as
     * payload. The index is shifted by getHeaderCount because notifyItemChanged takes adapter
     * positions that include headers. Example: with one header, a preview list at data index 2 is
     * notified at position 3.
     */
    public void updatePreNotice(String notice) {
        try {
            List<LiveFollowV2CommonModel> allData = getAllData();
            if (ValueUtils.isNotEmptyCollection(allData)) {
                int size = allData.size();
                for (int i = 0; i < size; i++) {
                    LiveFollowV2CommonModel item = allData.get(i);
                    if (item.getAdapterViewType() == 3) {
                        HomeLiveOfficialAdapter.PartialUpdatePayload payload = new HomeLiveOfficialAdapter.PartialUpdatePayload();
                        // onBindViewHolder checks for this exact tag before forwarding the text,
                        // so the two strings must match.
                        payload.setTag("partial_update_pre_notice");
                        payload.setContent(notice);
                        notifyItemChanged(i + getHeaderCount(), payload);
                    }
                }
            }
        }catch (Exception ignored) {

        }

    }

    @Override
    public int getViewType(int position) {
        // The model decides its own view type, so the numbers handled in OnCreateViewHolder and
        // the span lookup must match those the models return.
        return getItem(position).getAdapterViewType();
    }

    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            // Without a grid layout manager, every position gets span 2.
            if (gridLayoutManager == null) {
                return 2;
            } else {
                // The lookup receives positions that include headers, so the header count is
                // subtracted. Positions on headers, or past the data, get span 2. Example: with
                // one header and five items, positions 0 and 6 both return 2, while position 3
                // maps to data index 2.
                int mAdapterPosition = position - getHeaderCount();
                if (mAdapterPosition < 0 || mAdapterPosition >= getCount()) {
                    return 2;
                }
                int viewType = getViewType(mAdapterPosition);
                if (viewType == 1) {
                    return 2;
                } else if (viewType == 2) {
                    // Only live cards take a single span, so two of them share a row when the span
                    // count is 2.
                    return 1;
                } else if (viewType == 3) {
                    return 2;
                } else if (viewType == 4) {
                    return 2;
                } else if (viewType == 5) {
                    return 2;
                } else if (viewType == 6) {
                    return 2;
                }
                // Any other type falls back to a single span.
                return 1;
            }

        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Other layout managers keep their own sizing and never consult the lookup.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(spanSizeLookup);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (ValueUtils.isNotEmptyCollection(payloads)) {
            // Only the first queued payload is examined.
            Object payload = payloads.get(0);
            if (payload instanceof HomeLiveOfficialAdapter.PartialUpdatePayload) {
                HomeLiveOfficialAdapter.PartialUpdatePayload p = (HomeLiveOfficialAdapter.PartialUpdatePayload) payload;
                // Both the pre-notice tag and a preview-list holder are required, so this payload
                // does nothing when it reaches any other row.
                if (TextUtils.equals(p.getTag(), "partial_update_pre_notice") && holder instanceof LiveFollowPreviewListHolder) {
                    LiveFollowPreviewListHolder h = (LiveFollowPreviewListHolder) holder;
                    String content = p.getContent();
                    // Empty notice text leaves the preview status unchanged.
                    if (ValueUtils.isNotEmptyText(content)) {
                        h.updatePreviewStatus(content);
                    }

                }
            }
        }
    }
}
