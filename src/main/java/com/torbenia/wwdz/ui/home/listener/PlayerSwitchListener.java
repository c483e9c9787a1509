package com.torbenia.wwdz.ui.home.listener;

/**
 * Asks the host of the mine page to switch to another of its pages (by position).
 */
public interface PlayerSwitchListener {
    void switchTo(int position);
}
