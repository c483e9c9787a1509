package com.torbenia.wwdz.ui.order.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands view binding for ShopOrderActivity to ShopOrderActivityBinding.
 */
public class ShopOrderActivity_ViewBinder implements ViewBinder<ShopOrderActivity> {
    @Override
    public Unbinder bind(Finder finder, ShopOrderActivity target, Object source) {
        return new ShopOrderActivityBinding<>(target, finder, source);
    }
}
