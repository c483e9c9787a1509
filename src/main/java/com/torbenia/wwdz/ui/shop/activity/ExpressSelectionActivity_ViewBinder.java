/*
 * Lets ButterKnife bind ExpressSelectionActivity by returning a binder built from the target,
 * finder and source, which serves as its Unbinder.
 */
package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ExpressSelectionActivity_ViewBinder implements ViewBinder<ExpressSelectionActivity> {
    @Override
    public Unbinder bind(Finder finder, ExpressSelectionActivity target, Object source) {
        return new ExpressSelectionActivityBinder<>(target, finder, source);
    }
}
