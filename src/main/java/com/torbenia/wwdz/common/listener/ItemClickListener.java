package com.torbenia.wwdz.common.listener;

/**
 * Click on the item at a position (BannerAdapter pages).
 */
public interface ItemClickListener {
    void click(int position);
}
