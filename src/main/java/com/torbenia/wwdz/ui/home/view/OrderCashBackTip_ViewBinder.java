/*
 * Supplies ButterKnife with the binder for OrderCashBackTip, returning a new
 * OrderCashBackTipBinding built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderCashBackTip_ViewBinder implements ViewBinder<OrderCashBackTip> {
    @Override
    public Unbinder bind(final Finder finder, final OrderCashBackTip target, Object source) {
        return new OrderCashBackTipBinding<>(target, finder, source);
    }
}
