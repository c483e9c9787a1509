/*
 * ButterKnife's entry point for a CouponHorizontalView: bind hands the target and finder to
 * CouponHorizontalViewUnbinder, whose constructor does the field assignment.
 */
package com.torbenia.wwdz.ui.shop.coupon.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CouponHorizontalView_ViewBinder implements ViewBinder<CouponHorizontalView> {
    public CouponHorizontalView_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, final CouponHorizontalView target, Object source) {
        return new CouponHorizontalViewUnbinder<>(target, finder, source);
    }
}
