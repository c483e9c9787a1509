/*
 * Lists explain templates as text rows that work in two modes. Outside edit mode, a tap hands the
 * row's template text to the click listener. In edit mode, each row shows a check icon, and a tap
 * moves the single selection to that row and redraws the list. The selection is kept as one data
 * position that all holders read.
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

public class ExplainTemplateAdapter extends RecyclerArrayAdapter<String> {
    /**
     * setEditMode only stores the flag, so visible rows show the new mode only after the caller
     * refreshes the adapter.
     */
    private boolean editMode = false;
    private OnExplainTemplateClickListener clickListener;
    /**
     * Defaults to 0, so in edit mode the first data item shows as selected until another is
     * chosen.
     */
    private int selectedPosition = 0;

    public interface OnExplainTemplateClickListener {
        void onItemClick(String template);
    }

    public ExplainTemplateAdapter(Context context, RecyclerArrayAdapter.OnMoreListener onMoreListener) {
        super(context, onMoreListener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ExplainTemplateViewHolder(viewGroup);
    }

    public void setClickListener(OnExplainTemplateClickListener onExplainTemplateClickListener) {
        this.clickListener = onExplainTemplateClickListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh redraws both the previously selected row and the newly selected one,
        // since only this adapter-wide position records which row is checked.
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    class ExplainTemplateViewHolder extends BaseViewHolder<String> {
        private final RelativeLayout container = (RelativeLayout) $(R.id.rl_container);
        private final ImageView checkIcon = (ImageView) $(R.id.iv_check);
        private final TextView titleText = (TextView) $(R.id.tv_title);

        @Override
        @SuppressLint({"SetTextI18n"})
        public void setData(final String template) {
            this.titleText.setText(template);
            if (ExplainTemplateAdapter.this.editMode) {
                this.checkIcon.setVisibility(View.VISIBLE);
                // Compares against the data position, which excludes headers. For example, with
                // one header, the row at adapter position 1 has data position 0 and matches the
                // default selection.
                if (ExplainTemplateAdapter.this.selectedPosition == getDataPosition()) {
                    this.checkIcon.setImageResource(R.drawable.live_template_selected_icon);
                } else {
                    this.checkIcon.setImageResource(R.drawable.live_template_unselect_icon);
                }
            } else {
                this.checkIcon.setVisibility(View.GONE);
            }
            this.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The mode is read when the tap happens, not at bind time, so switching modes
                    // without a refresh still changes what a tap does.
                    if (ExplainTemplateAdapter.this.editMode) {
                        ExplainTemplateAdapter.this.setSelectedPosition(getDataPosition());
                    } else if (ExplainTemplateAdapter.this.clickListener != null) {
                        ExplainTemplateAdapter.this.clickListener.onItemClick(template);
                    }
                }
            });
        }

        ExplainTemplateViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.live_item_explain_template_detail);
        }
    }
}
