/*
 * Shows a list of LiveClarity options as rows: each row puts the degree in one text view, with a
 * selected or unselected background, and the tips in another. setData replaces the whole list and
 * redraws every row. onBindViewHolder stores each row's position and item in its holder, so a tap
 * on the row root can report both to the registered OnClarityClickListener. A tap is dropped when
 * ClickFilter reports a quick click, and nothing is reported while no listener is set.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.LiveClarity;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.List;

public class LiveClarityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LiveClarity> clarities;
    private OnClarityClickListener clickListener;

    public LiveClarityAdapter(Context context) {

    }

    public void setClarityClickListener(OnClarityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is first
        // called.
        return clarities == null ? 0 : clarities.size();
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClarityHolder h = (ClarityHolder) holder;
        // RecyclerView only binds positions below getItemCount, so clarities is non-null whenever
        // this line runs.
        LiveClarity clarity = clarities.get(position);
        // The click handler reports the position and item stored here rather than looking them up
        // at tap time.
        h.position = position;
        h.clarity = clarity;
        h.bind(clarity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClarityHolder(ViewUtils.inflate(parent, 2131494041));
    }

    public void setData(List<LiveClarity> clarities) {
        // The caller's list is held as given, and notifyDataSetChanged rebinds every visible row,
        // so changed selection backgrounds show up.
        this.clarities = clarities;
        notifyDataSetChanged();
    }

    class ClarityHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.root)
        View root;
        @BindView(R.id.tvClarity)
        TextView tvClarity;
        @BindView(R.id.tvName)
        TextView tvName;

        int position;
        LiveClarity clarity;

        public ClarityHolder(@NonNull View itemView) {
            super(itemView);
            // This binding must run before the listener is set, because root is only filled in by
            // ButterKnife.
            ButterKnife.bind(this, itemView);

            root.setOnClickListener(this);
        }

        public void bind(LiveClarity clarity) {
            // A null entry leaves the row showing whatever was last bound to this recycled holder.
            if (clarity == null) {
                return;
            }
            if (clarity.isSelected()) {
                tvClarity.setBackgroundResource(2131232352);
            } else {
                tvClarity.setBackgroundResource(2131232351);
            }
            tvClarity.setText(clarity.getDegree());
            tvName.setText(clarity.getTips());
        }

        @Override
        public void onClick(View v) {
            if (ClickFilter.isQuickClick()) {
                return;
            }
            if (v.getId() == R.id.root) {
                if (clickListener != null) {
                    clickListener.onClarityClick(position, clarity);
                }
            }
        }
    }

    public interface OnClarityClickListener {
        void onClarityClick(int position, LiveClarity clarity);
    }
}
