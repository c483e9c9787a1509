package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding for this dialog is delegated entirely to GoodsBuyDialogBinder, whose instance is
 * returned as the Unbinder.
 */
public class GoodsBuyDialog_ViewBinder implements ViewBinder<GoodsBuyDialog> {
    @Override
    public Unbinder bind(Finder finder, GoodsBuyDialog target, Object source) {
        return new GoodsBuyDialogBinder<>(target, finder, source);
    }
}
