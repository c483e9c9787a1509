package com.torbenia.wwdz.ui.share;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds the dialog's views and clicks by delegating to ShopShareDialogBinder.
 */
public class ShopShareDialog_ViewBinder implements ViewBinder<ShopShareDialog> {

    @Override
    public Unbinder bind(Finder finder, ShopShareDialog target, Object source) {
        return new ShopShareDialogBinder<>(target, finder, source);
    }
}
