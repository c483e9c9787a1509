package com.torbenia.wwdz.ui.static_sale.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the unbinder, whose constructor binds the views and click listeners.
 */
public class SaleSearchSuggestFragment_ViewBinder implements ViewBinder<SaleSearchSuggestFragment> {
    @Override
    public Unbinder bind(Finder finder, SaleSearchSuggestFragment target, Object source) {
        return new SaleSearchSuggestFragmentUnbinder<>(target, finder, source);
    }
}
