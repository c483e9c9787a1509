/*
 * Gives ButterKnife the binder for VIPSelectedRookieImageViewHolder; bind returns a new
 * RookieImageUnbinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedRookieImageViewHolder_ViewBinder implements ViewBinder<VIPSelectedRookieImageViewHolder> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedRookieImageViewHolder target, Object source) {
        return new RookieImageUnbinder<>(target, finder, source);
    }
}
