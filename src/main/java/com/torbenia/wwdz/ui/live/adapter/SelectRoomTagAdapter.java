/*
 * Shows room tags as a single-choice list with one checkbox per row. A row is checked when its tag
 * id matches the tag given to setSelectedTag. A tap only forwards the row's position and tag to
 * OnTagSelectListener; the host decides whether to call setSelectedTag.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.DoPushModel;

public class SelectRoomTagAdapter extends RecyclerArrayAdapter<DoPushModel.LiveRoomTagVO> {

    private OnTagSelectListener listener;
    /**
     * Null checks no row; otherwise each row compares getTagId of this tag and its own tag with
     * ==.
     */
    private DoPushModel.LiveRoomTagVO selectedTag;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(parent);
    }

    private class TagViewHolder extends BaseViewHolder<DoPushModel.LiveRoomTagVO> {

        private final RelativeLayout root = $(R.id.rl_tag_root);
        private final TextView nameText = $(R.id.tv_tag_name);
        private final CheckBox checkBox = $(R.id.cb_tag_check);

        TagViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_item_select_room_tag);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(DoPushModel.LiveRoomTagVO tag) {
            // For a null tag the row keeps its previous checkbox state, text and click listener.
            if (tag != null) {
                checkBox.setChecked(selectedTag!=null&&selectedTag.getTagId() ==tag.getTagId());
                nameText.setText(tag.getTagName());
                root.setOnClickListener(v -> onItemClick(tag, v));
            }
        }

        private void onItemClick(DoPushModel.LiveRoomTagVO tag, View v) {
            if (listener != null) {
                // getAdapterPosition is read at tap time, so it follows the adapter's current
                // data; during a pending layout update it can be RecyclerView.NO_POSITION.
                listener.onTagSelected(getAdapterPosition(), tag);
            }
        }
    }

    public interface OnTagSelectListener {
        void onTagSelected(int position, DoPushModel.LiveRoomTagVO tag);
    }

    protected SelectRoomTagAdapter() {
        super(null);
    }

    public SelectRoomTagAdapter(Context context) {
        super(context);
    }

    public void setTagSelectedListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The tag shown as checked; null checks none. Rows already bound update on the next bind.
     */
    public void setSelectedTag(DoPushModel.LiveRoomTagVO selectedTag) {
        this.selectedTag = selectedTag;
        notifyDataSetChanged();
    }

    /**
     * Drops the listener and the rows when the host dialog goes away.
     */
    public void release() {
        listener = null;
        clear();
    }
}
