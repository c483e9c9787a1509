/*
 * ButterKnife binder for OnePriceTitleBar: bind returns an OnePriceTitleBarBinding built from
 * target, finder and source as its Unbinder.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OnePriceTitleBar_ViewBinder implements ViewBinder<OnePriceTitleBar> {

    @Override
    public Unbinder bind(Finder finder, OnePriceTitleBar target, Object source) {
        return new OnePriceTitleBarBinding<OnePriceTitleBar>(target, finder, source);
    }
}
