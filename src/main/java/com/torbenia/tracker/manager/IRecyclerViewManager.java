package com.torbenia.tracker.manager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches RecyclerViews and reports the exposure of the items that scroll into view.
 */
public interface IRecyclerViewManager {

    void bindRecyclerView(RecyclerView.Adapter adapter, RecyclerView recyclerView);

    void unBindRecyclerView(RecyclerView.Adapter adapter, RecyclerView recyclerView);

    /**
     * Reports the items now visible in the lists showing the adapter.
     *
     * @param reset true forgets what was reported before, so every visible item is reported again
     */
    void startTrackReport(RecyclerView.Adapter adapter, boolean reset);
}
