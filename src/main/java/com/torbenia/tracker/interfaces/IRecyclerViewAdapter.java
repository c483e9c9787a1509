package com.torbenia.tracker.interfaces;

/**
 * An adapter whose items the list exposure tracker can read by position.
 */
public interface IRecyclerViewAdapter {

    int getItemCount();

    /**
     * The data shown at the position, or null when there is none.
     */
    Object getItemData(int position);
}
