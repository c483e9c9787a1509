package com.torbenia.wwdz.ui.order.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands view binding for ShopOrderDetailActivity to ShopOrderDetailActivityBinding, returned as
 * Unbinder.
 */
public class ShopOrderDetailActivity_ViewBinder implements ViewBinder<ShopOrderDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, ShopOrderDetailActivity target, Object source) {
        return new ShopOrderDetailActivityBinding<>(target, finder, source);
    }
}
