package com.torbenia.wwdz.ui.home.fragment.follow.view;

/**
 * Receives the vertical scroll offset of a follow/live list, in pixels from its top.
 */
public interface OnIndexChangedListener {
    void onIndexChanged(int scrollY);
}
