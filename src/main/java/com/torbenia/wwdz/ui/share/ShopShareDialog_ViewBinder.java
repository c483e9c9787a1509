/*
 * Butter Knife entry point: bind hands the dialog, finder and source to ShopShareDialogBinder, and
 * returns its Unbinder.
 */
package com.torbenia.wwdz.ui.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopShareDialog_ViewBinder implements ViewBinder<ShopShareDialog> {

    @Override
    public Unbinder bind(Finder finder, ShopShareDialog target, Object source) {
        return new ShopShareDialogBinder<>(target, finder, source);
    }
}
