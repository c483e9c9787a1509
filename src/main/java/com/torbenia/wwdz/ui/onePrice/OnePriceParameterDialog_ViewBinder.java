/*
 * ButterKnife entry point for the parameter dialog: bind creates the unbinder, which does all view
 * lookups and listener wiring, and returns it for later release.
 */
package com.torbenia.wwdz.ui.onePrice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OnePriceParameterDialog_ViewBinder implements ViewBinder<OnePriceParameterDialog> {
    @Override
    public Unbinder bind(Finder finder, OnePriceParameterDialog dialog, Object source) {
        return new OnePriceParameterDialogUnbinder<>(dialog, finder, source);
    }
}
