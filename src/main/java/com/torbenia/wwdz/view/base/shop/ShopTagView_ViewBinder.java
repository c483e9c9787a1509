package com.torbenia.wwdz.view.base.shop;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the unbinder that assigns the target's icon and name views.
 */
public class ShopTagView_ViewBinder implements ViewBinder<ShopTagView> {
    public ShopTagView_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, ShopTagView target, Object source) {
        return new ShopTagViewUnbinder<>(target, finder, source);
    }
}
