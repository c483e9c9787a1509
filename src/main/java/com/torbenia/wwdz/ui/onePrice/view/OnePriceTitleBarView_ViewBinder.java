/*
 * ButterKnife binder for OnePriceTitleBarView: bind builds an OnePriceTitleBarViewBinding from
 * target, finder and source, which serves as the Unbinder.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OnePriceTitleBarView_ViewBinder implements ViewBinder<OnePriceTitleBarView> {

    @Override
    public Unbinder bind(Finder finder, OnePriceTitleBarView target, Object source) {
        return new OnePriceTitleBarViewBinding<OnePriceTitleBarView>(target, finder, source);
    }
}
