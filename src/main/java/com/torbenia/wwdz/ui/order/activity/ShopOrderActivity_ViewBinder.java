/*
 * Lets ButterKnife bind a ShopOrderActivity by handing the target, finder and source to
 * ShopOrderActivityBinding, which returns the Unbinder.
 */
package com.torbenia.wwdz.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopOrderActivity_ViewBinder implements ViewBinder<ShopOrderActivity> {
    @Override
    public Unbinder bind(Finder finder, ShopOrderActivity target, Object source) {
        return new ShopOrderActivityBinding<>(target, finder, source);
    }
}
