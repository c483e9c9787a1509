package com.torbenia.wwdz.ui.item.auction.view.title;

/**
 * These are callbacks for the title bar buttons. The bar reports tracking before each call.
 */
public interface OptionListener {

    void onShareClick();

    void onFootprintClick();

    /**
     * Optional: a page without a favourite action keeps this no-op.
     */
    default void onFavoriteClick() {
    }

}
