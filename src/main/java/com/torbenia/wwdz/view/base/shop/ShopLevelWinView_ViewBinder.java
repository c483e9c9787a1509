/*
 * Binds a ShopLevelWinView for ButterKnife: bind hands finder, target and source to a new
 * ShopLevelWinViewUnbinder, which does the lookups, and returns it.
 */
package com.torbenia.wwdz.view.base.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopLevelWinView_ViewBinder implements ViewBinder<ShopLevelWinView> {
    public ShopLevelWinView_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, ShopLevelWinView target, Object source) {
        return new ShopLevelWinViewUnbinder<>(target, finder, source);
    }
}
