/*
 * Implements ButterKnife's ViewBinder for MineCashBackView by returning a new
 * MineCashBackView_ViewBinder2, built from target, finder and source, as the Unbinder.
 */
package com.torbenia.wwdz.ui.me.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MineCashBackView_ViewBinder implements ViewBinder<MineCashBackView> {
    @Override
    public Unbinder bind(Finder finder, MineCashBackView target, Object source) {
        return new MineCashBackView_ViewBinder2<>(target, finder, source);
    }
}
