/*
 * Called by SaleGoodsListFragment on its host activity after a back-to-top tap.
 */
package com.torbenia.wwdz.ui.static_sale.fragment;

public interface ScrollToTopListener {
    void scrollToTop();
}
