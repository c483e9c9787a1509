/*
 * Shows a single-choice list of text labels with a check icon on the selected row. The selection
 * starts at position 0, so the first row is checked before any tap. A tap stores the row's
 * position, redraws every row so the old check clears, and then passes the position to the
 * optional listener.
 */
package com.torbenia.wwdz.ui.live.identifylive.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;

public class NoIdentifyAdapter extends RecyclerArrayAdapter<String> {

    /**
     * Never checked against the item count, so with an empty list nothing shows as checked.
     */
    private int selectedPosition = 0;
    private OnPositionSelectedListener listener;

    public NoIdentifyAdapter(Context context) {
        super(context);
    }

    /**
     * Redraws the whole list, because both the old row and the new row need their icons swapped.
     */
    private void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoIdentifyViewHolder(parent);
    }

    public void setListener(OnPositionSelectedListener listener) {
        this.listener = listener;
    }

    class NoIdentifyViewHolder extends BaseViewHolder<String> {
        private final ImageView checkIcon;
        private final TextView label;
        private final RelativeLayout itemLayout;

        NoIdentifyViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.posts_item_no_identify);
            checkIcon = $(R.id.iv_check);
            label = $(R.id.tv_label);
            itemLayout = $(R.id.layout_item);
        }

        private void onItemClick(View v) {
            setSelectedPosition(getPosition());
            if (listener != null) {
                listener.onPositionSelected(getPosition());
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(String data) {
            // Compares against the holder's current position, so the rebinding from
            // notifyDataSetChanged moves the check to the tapped row.
            if (selectedPosition == getPosition()) {
                checkIcon.setImageResource(R.drawable.ic_personal_message_selected);

            } else {
                checkIcon.setImageResource(R.drawable.ic_live_gray_check);
            }
            label.setText(data);

            itemLayout.setOnClickListener(this::onItemClick);
        }

    }

    public interface OnPositionSelectedListener {
        void onPositionSelected(int position);
    }
}
