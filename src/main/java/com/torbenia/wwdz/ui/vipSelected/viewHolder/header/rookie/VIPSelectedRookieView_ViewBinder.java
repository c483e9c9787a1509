package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands binding of the rookie header's views to RookieViewUnbinder, which fills them all in its
 * constructor.
 */
public class VIPSelectedRookieView_ViewBinder implements ViewBinder<VIPSelectedRookieView> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedRookieView target, Object source) {
        return new RookieViewUnbinder<>(target, finder, source);
    }
}
