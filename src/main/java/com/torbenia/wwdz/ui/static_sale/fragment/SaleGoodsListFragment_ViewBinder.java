/*
 * Binds a SaleGoodsListFragment by constructing SaleGoodsListFragmentUnbinder, whose constructor
 * assigns the views, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.static_sale.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleGoodsListFragment_ViewBinder implements ViewBinder<SaleGoodsListFragment> {
    @Override
    public Unbinder bind(Finder finder, SaleGoodsListFragment target, Object source) {
        return new SaleGoodsListFragmentUnbinder<>(target, finder, source);
    }
}
