/*
 * Shows live-channel groups as a list with two kinds of row, picked by each item's own view type.
 * One kind is a plate header row. The other is a group row that holds a nested two-column grid of
 * videos, driven by a LeftFootVideoAdapter. Each group row owns its nested adapter: it is built
 * when the holder is created and refilled on every bind. mergeGroups folds a newly loaded page of
 * groups into the current rows. A group whose name matches an existing row has its videos appended
 * to that row, and the row moves to the end. Unmatched groups are appended as new rows.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.live.model.LeftFootVideoResponse;

import java.util.List;

public class LeftFootAdapte extends RecyclerArrayAdapter<LeftFootVideoResponse.GroupData> {

    /**
     * Kept so the inner holders can build the grid layout manager and the nested video adapter.
     */
    private final Context context;

    public LeftFootAdapte(Context context, OnMoreListener oad) {
        super(context, oad);
        this.context = context;
    }

    @Override
    public int getViewType(int position) {
        // The type comes straight from the item's data, so the server-side value decides the row
        // kind.
        return getItem(position).getViewType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 1 gives a plate row; any other value, including 0 or an unknown type, falls back to
        // a group row.
        if (viewType == 1) {
            return new PlateViewHolder(parent);
        } else {
            return new GroupViewHolder(parent);
        }
    }

    private class PlateViewHolder extends BaseViewHolder<LeftFootVideoResponse.GroupData> {
        private final TextView plateText;

        PlateViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.i_leftfoot_plate);
            plateText = $(R.id.tv_plate_name);
        }

        @Override
        public void setData(LeftFootVideoResponse.GroupData data) {
            super.setData(data);
            String plateName = data.getPlateName();
            // Null or empty names skip the replacement and are passed to setText unchanged.
            // Otherwise every occurrence of the first fixed substring becomes the second.
            if (!TextUtils.isEmpty(plateName)) {
                plateName = plateName.replace("推荐", "热门");
            }
            plateText.setText(plateName);
        }

    }

    private class GroupViewHolder extends BaseViewHolder<LeftFootVideoResponse.GroupData> {
        /**
         * These field initialisers run after super(parent, layout) has inflated the item view, so
         * the $ lookups find their views before the constructor body uses groupList.
         */
        private final TextView titleText = $(R.id.tv_title);
        private final RecyclerView groupList = $(R.id.group_list);
        private final View headerView = $(R.id.ll_header);
        private final View expandView = $(R.id.iv_expand);
        private final View collapseView = $(R.id.iv_collapse);
        private final View footerView = $(R.id.ll_footer);
        private final LinearLayout timelineLayout = $(R.id.ll_timeline);

        private final LeftFootVideoAdapter videoAdapter;

        GroupViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.i_leftfoot_group);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            // Nested scrolling is off and the grid is two columns wide, so the outer list does all
            // the scrolling and the grid just lays its items out inside the row.
            groupList.setNestedScrollingEnabled(false);
            groupList.setLayoutManager(gridLayoutManager);
            videoAdapter = new LeftFootVideoAdapter(context);
            groupList.setAdapter(videoAdapter);

            // The inner list is kept from taking focus, so focus changes do not make the outer
            // list jump to it.
            groupList.setFocusable(false);
            groupList.setHasFixedSize(true);
            groupList.setFocusableInTouchMode(false);
        }

        private void setTimelineVisible(boolean visible) {
            // Timeline and footer are always shown or hidden together.
            timelineLayout.setVisibility(visible?View.VISIBLE:View.GONE);
            footerView.setVisibility(visible?View.VISIBLE:View.GONE);
        }

        @Override
        public void setData(LeftFootVideoResponse.GroupData data) {
            super.setData(data);
            // 直播时间段 标题 布局
            titleText.setText(data.getGroupName());
            // The same flag also drives the timeline and footer visibility set at the end of this
            // method.
            videoAdapter.setShowTimeline(data.isShowTimeline());
            // 直播间
            videoAdapter.setVideos(data.getGroupDataList());
            // 直播时间段 尾部 布局
            setTimelineVisible(data.isShowTimeline());
        }
    }

    /**
     * Example: rows [A, B] and new [B, C]. At j=0, A matches nothing. At j=1, B matches new[0]: it
     * is taken out of groupData, leaving [C]. Old B is removed and gets new B's videos appended,
     * then is re-added, giving [A, B]. Then j steps back to 0 and advances to 1, and B is compared
     * again without a match. Finally C is appended, giving [A, B, C]. Matched entries are removed
     * from the caller's list.
     */
    public void mergeGroups(List<LeftFootVideoResponse.GroupData> groupData) {
        try {
            // This is the adapter's own backing list, so the remove(j) and add calls below change
            // the list this loop is walking.
            List<LeftFootVideoResponse.GroupData> adapterData = mObjects;
            if (adapterData != null && adapterData.size() > 0) {
                for (int j = 0; j < adapterData.size(); j++) {
                    String groupNameAdapter = adapterData.get(j).getGroupName();
                    for (int i = 0; i < groupData.size(); i++) {
                        String groupNameNew = groupData.get(i).getGroupName();
                        // A null or empty name never matches, so such groups always end up
                        // appended as new rows.
                        if (!TextUtils.isEmpty(groupNameAdapter) && !TextUtils.isEmpty(groupNameNew)) {
                            if (groupNameAdapter.equals(groupNameNew)) {
                                // Each match removes one entry from groupData, so stepping j back
                                // after a merge cannot repeat forever.
                                LeftFootVideoResponse.GroupData ltGroup = groupData.remove(i);
                                LeftFootVideoResponse.GroupData ltGroupAdapter = adapterData.get(j);
                                remove(j);
                                ltGroupAdapter.getGroupDataList().addAll(ltGroup.getGroupDataList());
                                // The merged group keeps its object identity but moves to the last
                                // row.
                                add(ltGroupAdapter);
                                // Step back so the group that shifted into slot j after the
                                // removal is still compared; the moved group is met again at the end.
                                j--;
                                break;
                            }
                        }
                    }
                }
            }
            if (groupData != null && groupData.size() > 0) {
                // Whatever did not match is appended in the order it arrived.
                addAll(groupData);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the merge can be left partly applied.
            e.printStackTrace();
        }
    }
}
