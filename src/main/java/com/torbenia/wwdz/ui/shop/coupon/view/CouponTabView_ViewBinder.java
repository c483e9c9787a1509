/*
 * Lets ButterKnife bind a CouponTabView by creating a CouponTabViewUnbinder, whose constructor
 * fills the target's fields from source.
 */
package com.torbenia.wwdz.ui.shop.coupon.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CouponTabView_ViewBinder implements ViewBinder<CouponTabView> {
    public CouponTabView_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, final CouponTabView target, Object source) {
        return new CouponTabViewUnbinder<>(target, finder, source);
    }
}
