/*
 * Lists first-level live tag groups, showing each group's name and how many of its tags are
 * selected, and highlighting the group at selectedPosition. Tapping a different group records its
 * position and reports the group to the click listener. The adapter does not rebind rows itself,
 * so the highlight moves only when the list is refreshed.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.util.ViewUtils;

public class LiveTagPrimaryAdapter extends RecyclerArrayAdapter<DoPushModel.LiveRoomGroupTagInfo> {

    private ItemClickListener itemClickListener;

    /**
     * Data position of the highlighted group; it starts at 0, so the first group is highlighted at
     * first.
     */
    private int selectedPosition;

    public LiveTagPrimaryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveTagPrimaryAdapter.TagHolder(parent);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private class TagHolder extends BaseViewHolder<DoPushModel.LiveRoomGroupTagInfo> {

        private final TextView nameView;
        private final TextView countView;
        private final View itemArea;

        TagHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_tag_primary);
            nameView = $(2131301924);
            countView = $(R.id.select_count);
            itemArea = $(2131300052);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(DoPushModel.LiveRoomGroupTagInfo data) {
            super.setData(data);
            nameView.setText(data.getTagGroupName());
            // The count shows only when it is positive; otherwise it is made INVISIBLE, so it
            // still takes up its space in the layout.
            if (data.getSelectedNum() > 0) {
                ViewUtils.setVisible(countView, true);
                countView.setText(String.valueOf(data.getSelectedNum()));
            } else {
                countView.setVisibility(View.INVISIBLE);
            }
            // The highlight is shown through the name view's selected state.
            nameView.setSelected(selectedPosition == getDataPosition());
            itemArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the group that is already highlighted is ignored.
                    if (selectedPosition == getDataPosition()) {
                        return;
                    }
                    // Without a listener a tap does nothing, and the selected position stays the
                    // same.
                    if (itemClickListener != null) {
                        getOuter().selectedPosition = getDataPosition();
                        itemClickListener.onItemClick(data);
                    }
                }
            });
        }

        /**
         * Gives the anonymous click handler a reference to the adapter so it can write
         * selectedPosition.
         */
        final LiveTagPrimaryAdapter getOuter() {
            return LiveTagPrimaryAdapter.this;
        }
    }

    public interface ItemClickListener {
        void onItemClick(DoPushModel.LiveRoomGroupTagInfo data);
    }

}
