/*
 * Binds a StaticSaleHomeFragment by constructing a StaticSaleHomeFragmentBinding for the target
 * and source and returning it as the Unbinder.
 */
package com.torbenia.wwdz.ui.static_sale.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class StaticSaleHomeFragment_ViewBinder implements ViewBinder<StaticSaleHomeFragment> {
    @Override
    public Unbinder bind(Finder finder, StaticSaleHomeFragment target, Object source) {
        return new StaticSaleHomeFragmentBinding<>(target, finder, source);
    }
}
