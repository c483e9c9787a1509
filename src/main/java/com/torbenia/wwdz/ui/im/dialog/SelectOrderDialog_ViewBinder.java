package com.torbenia.wwdz.ui.im.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands the binding of SelectOrderDialog to SelectOrderDialogBinder; the returned Unbinder
 * releases it.
 */
public class SelectOrderDialog_ViewBinder implements ViewBinder<SelectOrderDialog> {
    @Override
    public Unbinder bind(Finder finder, SelectOrderDialog target, Object source) {
        return new SelectOrderDialogBinder<>(target, finder, source);
    }
}
