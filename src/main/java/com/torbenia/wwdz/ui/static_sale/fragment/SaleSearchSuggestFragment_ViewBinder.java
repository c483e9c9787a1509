/*
 * Binds a SaleSearchSuggestFragment by constructing SaleSearchSuggestFragmentUnbinder, which
 * assigns the views and click listeners, and returns it.
 */
package com.torbenia.wwdz.ui.static_sale.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleSearchSuggestFragment_ViewBinder implements ViewBinder<SaleSearchSuggestFragment> {
    @Override
    public Unbinder bind(Finder finder, SaleSearchSuggestFragment target, Object source) {
        return new SaleSearchSuggestFragmentUnbinder<>(target, finder, source);
    }
}
