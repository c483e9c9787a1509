/*
 * Draws a row of sequence-number chips in one of three looks: not clickable, clickable and
 * selected, or clickable and unselected. The selected index is held in the adapter.
 * setSelectedPosition redraws every row, while a tap only reports the index to the listener. A tap
 * therefore does not change the highlight until the caller passes the index back through
 * setSelectedPosition.
 */
package com.torbenia.wwdz.ui.live.blindshoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxSeqModel;

public class BlindBoxNumAdapter extends BaseRecyclerArrayAdapter<BlindBoxSeqModel> {

    /**
     * -1 means nothing is selected, because no row's data position equals -1.
     */
    private int selectedPosition = -1;
    private SeqClickListener listener;

    public BlindBoxNumAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<BlindBoxSeqModel> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeqViewHolder(parent);
    }

    /**
     * The value is not checked against the row count; notifyDataSetChanged rebinds every row, so
     * both the old and the new selected chip are redrawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setListener(SeqClickListener listener) {
        this.listener = listener;
    }

    class SeqViewHolder extends BaseRViewHolder<BlindBoxSeqModel> {

        private final TextView seqView;

        SeqViewHolder(ViewGroup parent) {
            super(parent, R.layout.blind_shoot_item_seq);

            seqView = $(R.id.tv_seq);
        }

        @Override
        public void setData(BlindBoxSeqModel data) {
            seqView.setText(data.getSeqStr());
            // The clickable flag is checked before the selection, so a non-clickable chip looks
            // empty even if selectedPosition points at it.
            if (data.isClickStatus()) {
                if (selectedPosition == getDataPosition()) {
                    seqView.setBackgroundResource(R.drawable.shape_priceup_seq_selected);
                    seqView.setTextColor(Color.parseColor("#CF142B"));
                } else {
                    seqView.setBackgroundResource(R.drawable.shape_priceup_seq_checked);
                    seqView.setTextColor(Color.parseColor("#646A7D"));
                }
            } else {
                seqView.setBackgroundResource(R.drawable.shape_priceup_seq_empty);
                seqView.setTextColor(Color.parseColor("#EAEBED"));
            }
            // Every chip gets a handler, but onItemClick ignores chips that are not clickable.
            seqView.setOnClickListener(v -> onItemClick(data, v));
        }

        private void onItemClick(BlindBoxSeqModel data, View v) {
            if (data.isClickStatus() && listener != null) {
                // Reports getDataPosition(), the same index setData compares with
                // selectedPosition, so the caller can pass it straight back to
                // setSelectedPosition.
                listener.onSeqClick(getDataPosition());
            }
        }
    }

    public interface SeqClickListener {

        void onSeqClick(int position);
    }
}
