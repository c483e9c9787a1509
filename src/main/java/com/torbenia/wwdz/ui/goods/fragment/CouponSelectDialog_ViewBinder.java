/*
 * Lets the ButterKnife finder bind CouponSelectDialog. bind builds the dialog binder, whose
 * constructor wires the views and click listeners, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.goods.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CouponSelectDialog_ViewBinder implements ViewBinder<CouponSelectDialog> {
    public CouponSelectDialog_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, CouponSelectDialog dialog, Object source) {
        return new CouponSelectDialogBinder<>(dialog, finder, source);
    }
}
