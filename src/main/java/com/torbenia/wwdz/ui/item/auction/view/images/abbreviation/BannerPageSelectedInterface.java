/*
 * Single-method callback that receives an int page position.
 */
package com.torbenia.wwdz.ui.item.auction.view.images.abbreviation;

public interface BannerPageSelectedInterface {
    void onPageSelected(int position);
}
