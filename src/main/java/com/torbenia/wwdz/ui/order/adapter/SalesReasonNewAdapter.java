/*
 * Shows after-sale reasons as a single-choice list in a RecyclerView. The adapter renders each
 * reason's title, its checked state and an optional tip. A tap on a row rewrites the select flags
 * across the shared list, tells the listener which reason was picked, and redraws every row.
 * Attaching to and detaching from a RecyclerView registers and unregisters the adapter with
 * TrackApi's recycler view manager.
 */
package com.torbenia.wwdz.ui.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.model.SalesReson;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.List;

public class SalesReasonNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IRecyclerViewAdapter {

    /**
     * Held by reference, not copied, so the select flags the click handler changes are seen by the
     * caller's list too.
     */
    private final List<SalesReson.Reson> reasons;

    private OnReasonSelectListener selectListener;

    public SalesReasonNewAdapter(List<SalesReson.Reson> reasons) {
        this.reasons = reasons;
    }

    public void setSelectListener(OnReasonSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public Object getItemData(int position) {
        // Returns null for every position, so tracker callers get no item data from this adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never indexes into it.
        return reasons == null?0:reasons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReasonHolder reasonHolder = (ReasonHolder)holder;
        // Stores the reason on the holder before binding, so the click handler later knows which
        // item its row shows.
        reasonHolder.bindReason(reasonHolder.reason = reasons.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.order_item_sales_reason);
        return new ReasonHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Registers with the tracker's manager before the default attach work runs.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public interface OnReasonSelectListener {
        void onReasonSelected(SalesReson.Reson reason);
    }

    class ReasonHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.rb_reason)
        CheckBox radioButton;

        /**
         * The reason last bound to this row. It is compared by code against every list entry when
         * the row is tapped.
         */
        SalesReson.Reson reason;

        public ReasonHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindReason(SalesReson.Reson reson) {
            // Leaves the row's previous contents in place when the item is null.
            if (reson == null) {
                return;
            }
            tvTitle.setText(reson.getAfterSaleReason());
            // The checkbox mirrors the model's select flag, so the full redraw after a tap shows
            // exactly the flags the loop set.
            radioButton.setChecked(reson.isSelect());
            // Both branches set the tip's visibility because holders are recycled, so a row that
            // showed a tip would otherwise keep it.
            if (ValueUtils.isNotEmptyText(reson.getScoreTips())){
                ViewUtils.setVisible(tvTip, true);
                tvTip.setText(reson.getScoreTips());
            }else {
                ViewUtils.setVisible(tvTip, false);
            }
        }


        @OnClick(2131300128)
        public void onClick(View view) {
            switch (view.getId()) {
                // Only a click whose view id equals R.id.radio_button is handled. Other ids fall
                // through with no effect.
                case R.id.radio_button:
                    for (SalesReson.Reson reson:reasons) {
                        // With no bound reason, the loop stops before changing any flag. The
                        // listener and the redraw below still run.
                        if (this.reason == null) {
                            break;
                        }
                        // Sets exactly the matching code to true and clears the others. For
                        // example, with codes 1, 2 and 3 and a tap on the row for 2, the flags
                        // become false, true, false.
                        reson.setSelect(this.reason.getCode() == reson.getCode());
                    }
                    if (selectListener != null) {
                        selectListener.onReasonSelected(this.reason);
                    }
                    // Rebinds all rows so that the previously checked row is unchecked, not just
                    // the tapped one.
                    notifyDataSetChanged();
                    break;
            }
        }
    }
}
