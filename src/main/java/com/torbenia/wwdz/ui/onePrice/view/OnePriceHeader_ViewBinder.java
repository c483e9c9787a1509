/*
 * Implements ButterKnife's ViewBinder for OnePriceHeader by returning a new OnePriceHeaderBinding
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OnePriceHeader_ViewBinder implements ViewBinder<OnePriceHeader> {
    @Override
    public Unbinder bind(Finder finder, OnePriceHeader target, Object source) {
        return new OnePriceHeaderBinding<OnePriceHeader>(target, finder, source);
    }
}
