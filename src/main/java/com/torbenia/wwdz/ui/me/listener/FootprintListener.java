package com.torbenia.wwdz.ui.me.listener;

/**
 * Reports from the footprint pages (index 0 goods, 1 live) to their activity.
 */
public interface FootprintListener {
    /**
     * @param isEmpty whether the page's list is now empty
     */
    void dataChanged(int index, boolean isEmpty);

    /**
     * A delete of the selected items finished on that page.
     */
    void deleteFinished(int index);
}
