/*
 * Returns a CouponNumViewUnbinder for the target. Its constructor binds the fields and click
 * listeners, and the returned object later detaches those listeners.
 */
package com.torbenia.wwdz.ui.shop.coupon.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CouponNumView_ViewBinder implements ViewBinder<CouponNumView> {
    public CouponNumView_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, final CouponNumView target, Object source) {
        return new CouponNumViewUnbinder<>(target, finder, source);
    }
}
