/*
 * Entry point for binding a GoodsClassifyDialog: bind returns a GoodsClassifyDialogUnbinder, whose
 * constructor does every lookup and sets up every listener.
 */
package com.torbenia.wwdz.ui.shop.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GoodsClassifyDialog_ViewBinder implements ViewBinder<GoodsClassifyDialog> {

    @Override
    public Unbinder bind(Finder finder, GoodsClassifyDialog target, Object source) {
        return new GoodsClassifyDialogUnbinder<>(target, finder, source);
    }
}
