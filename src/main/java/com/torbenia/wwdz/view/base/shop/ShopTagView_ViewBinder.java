/*
 * Binds a ShopTagView for ButterKnife: bind returns a new ShopTagViewUnbinder, which fills the
 * view fields.
 */
package com.torbenia.wwdz.view.base.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopTagView_ViewBinder implements ViewBinder<ShopTagView> {
    public ShopTagView_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, ShopTagView target, Object source) {
        return new ShopTagViewUnbinder<>(target, finder, source);
    }
}
