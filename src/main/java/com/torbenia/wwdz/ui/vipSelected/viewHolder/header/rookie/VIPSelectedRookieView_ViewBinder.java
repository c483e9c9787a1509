/*
 * Supplies ButterKnife with the binder for the rookie header view. bind returns a new
 * RookieViewUnbinder, whose constructor has already assigned all the view fields.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedRookieView_ViewBinder implements ViewBinder<VIPSelectedRookieView> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedRookieView target, Object source) {
        return new RookieViewUnbinder<>(target, finder, source);
    }
}
