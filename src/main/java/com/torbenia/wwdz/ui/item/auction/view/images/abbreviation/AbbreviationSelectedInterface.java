/*
 * Callback that receives the int position of a selected thumbnail.
 */
package com.torbenia.wwdz.ui.item.auction.view.images.abbreviation;

public interface AbbreviationSelectedInterface {
    void onClickSelect(int position);
}
