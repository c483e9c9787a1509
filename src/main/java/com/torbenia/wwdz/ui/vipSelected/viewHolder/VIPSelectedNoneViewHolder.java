/*
 * Holder for an empty-state feed row: it inflates R.layout.loveshow_empty_layout through
 * CountdownHolder and leaves both timer callbacks empty, so countdown ticks do not change this
 * row.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;

public class VIPSelectedNoneViewHolder extends CountdownHolder {

    public VIPSelectedNoneViewHolder(RecyclerArrayAdapter recyclerArrayAdapter, ViewGroup parent, int res) {
        super(recyclerArrayAdapter, parent, res);
    }

    /**
     * Factory that fixes the layout to the empty-state resource, so callers supply only the
     * adapter and parent.
     */
    public static VIPSelectedNoneViewHolder create(RecyclerArrayAdapter mAdapter, ViewGroup parent){
        return new VIPSelectedNoneViewHolder(mAdapter,parent, R.layout.loveshow_empty_layout);
    }

    /**
     * Empty on purpose in effect: the row has no countdown content to refresh.
     */
    @Override
    public void onTimerTicks(String timerCategory, long ms) {

    }

    @Override
    public void onTimerFinish(String timerCategory) {
    }
}
