/*
 * Supplies GoodsBuyDialog's view binding: bind hands the target, finder and source to a
 * GoodsBuyDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GoodsBuyDialog_ViewBinder implements ViewBinder<GoodsBuyDialog> {
    @Override
    public Unbinder bind(Finder finder, GoodsBuyDialog target, Object source) {
        return new GoodsBuyDialogBinder<>(target, finder, source);
    }
}
