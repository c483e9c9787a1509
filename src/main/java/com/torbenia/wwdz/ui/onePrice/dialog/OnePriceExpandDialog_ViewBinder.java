/*
 * Satisfies ButterKnife's ViewBinder for the action sheet by building an
 * OnePriceExpandDialogBinder, which is returned as the Unbinder that later detaches its listeners.
 */
package com.torbenia.wwdz.ui.onePrice.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OnePriceExpandDialog_ViewBinder implements ViewBinder<OnePriceExpandDialog> {
    @Override
    public Unbinder bind(Finder finder, OnePriceExpandDialog target, Object source) {
        return new OnePriceExpandDialogBinder<OnePriceExpandDialog>(target, finder, source);
    }
}
