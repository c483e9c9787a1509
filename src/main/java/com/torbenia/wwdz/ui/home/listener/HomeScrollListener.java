package com.torbenia.wwdz.ui.home.listener;

/**
 * Receives the total vertical scroll of the home list, in pixels from its top.
 */
public interface HomeScrollListener {
    void onHomeScrolled(int scrollOffset);
}
