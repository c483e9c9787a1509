/*
 * Lets Butter Knife bind an OnePriceTopInfoView. For each call it creates a new
 * OnePriceTopInfoViewBinding from the given target, finder and source, and returns that binding as
 * the Unbinder.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OnePriceTopInfoView_ViewBinder implements ViewBinder<OnePriceTopInfoView> {
    public OnePriceTopInfoView_ViewBinder() {
    }

    @Override
    public Unbinder bind(final Finder finder, final OnePriceTopInfoView target, Object source) {
        return new OnePriceTopInfoViewBinding<>(target, finder, source);
    }
}
