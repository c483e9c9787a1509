package com.torbenia.wwdz.ui.me.listener;

/**
 * Told by a footprint list adapter when an item is unselected while "select all" was on, so the
 * page can clear its select-all state.
 */
public interface FootprintSelectListener {
    void onSelectAllCanceled();
}
