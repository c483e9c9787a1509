/*
 * Binds CouponManagerActivity by passing the activity, finder and source to a new
 * CouponManagerViewUnbinder, which bind returns as the Unbinder.
 */
package com.torbenia.wwdz.ui.shop.coupon.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CouponManagerActivity_ViewBinder implements ViewBinder<CouponManagerActivity> {
    @Override
    public Unbinder bind(Finder finder, CouponManagerActivity target, Object source) {
        return new CouponManagerViewUnbinder<>(target, finder, source);
    }
}
