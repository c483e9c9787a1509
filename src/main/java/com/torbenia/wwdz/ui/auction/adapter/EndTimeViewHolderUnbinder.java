package com.torbenia.wwdz.ui.auction.adapter;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds the @BindView fields and @OnClick methods of EndTimeAdapter.EndTimeViewHolder (ids as in its annotations);
 * unbind clears the fields and the click listeners.
 */
public class EndTimeViewHolderUnbinder<T extends EndTimeAdapter.EndTimeViewHolder> implements Unbinder {
    private T target;

    public EndTimeViewHolderUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.rvBeatList = finder.findRequiredViewAsType(source, R.id.rv_beat_list, "field 'rvBeatList'", RecyclerView.class);
        target.tvBeatTitle = finder.findRequiredViewAsType(source, R.id.tv_beat_title, "field 'tvBeatTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.rvBeatList = null;
        target.tvBeatTitle = null;
        this.target = null;
    }
}
