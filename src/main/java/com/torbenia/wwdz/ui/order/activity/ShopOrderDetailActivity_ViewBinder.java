/*
 * Lets ButterKnife bind a ShopOrderDetailActivity by handing the target, finder and source to
 * ShopOrderDetailActivityBinding, which returns the Unbinder.
 */
package com.torbenia.wwdz.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopOrderDetailActivity_ViewBinder implements ViewBinder<ShopOrderDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, ShopOrderDetailActivity target, Object source) {
        return new ShopOrderDetailActivityBinding<>(target, finder, source);
    }
}
