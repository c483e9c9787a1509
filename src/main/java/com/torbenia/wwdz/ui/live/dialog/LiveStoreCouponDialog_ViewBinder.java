package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding entry point; each bind creates a new LiveStoreCouponDialogBinder for target.
 */
public class LiveStoreCouponDialog_ViewBinder implements ViewBinder<LiveStoreCouponDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveStoreCouponDialog target, Object source) {
        return new LiveStoreCouponDialogBinder<>(target, finder, source);
    }
}
