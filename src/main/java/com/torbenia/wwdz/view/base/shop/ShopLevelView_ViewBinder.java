/*
 * Binds a ShopLevelView for ButterKnife: bind hands finder, target and source to a new
 * ShopLevelViewUnbinder, which does every field lookup, and returns it.
 */
package com.torbenia.wwdz.view.base.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopLevelView_ViewBinder implements ViewBinder<ShopLevelView> {
    public ShopLevelView_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, ShopLevelView target, Object source) {
        return new ShopLevelViewUnbinder<>(target, finder, source);
    }
}
