/*
 * ButterKnife binder for OnePriceContentView: bind passes target, finder and source to a new
 * OnePriceContentViewBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OnePriceContentView_ViewBinder implements ViewBinder<OnePriceContentView> {
    @Override
    public Unbinder bind(Finder finder, OnePriceContentView target, Object source) {
        return new OnePriceContentViewBinding<>(target, finder, source);
    }
}
