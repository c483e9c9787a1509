package com.torbenia.wwdz.ui.home.fragment.follow.view;

/**
 * Told whether a list has scrolled past its "back to top" threshold.
 */
public interface OnToggleListener {
    void onToggle(boolean overThreshold);
}
