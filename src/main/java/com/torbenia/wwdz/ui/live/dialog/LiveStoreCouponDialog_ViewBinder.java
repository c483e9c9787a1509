/*
 * Gives ButterKnife its binding for LiveStoreCouponDialog by returning a
 * LiveStoreCouponDialogBinder built from the dialog, finder and source.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveStoreCouponDialog_ViewBinder implements ViewBinder<LiveStoreCouponDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveStoreCouponDialog target, Object source) {
        return new LiveStoreCouponDialogBinder<>(target, finder, source);
    }
}
