/*
 * Hands binding of a CreateCouponActivity to CreateCouponActivityBinding, built from the finder,
 * the activity and the view source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.shop.coupon.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CreateCouponActivity_ViewBinder implements ViewBinder<CreateCouponActivity> {
    @Override
    public Unbinder bind(Finder finder, CreateCouponActivity createCouponActivity, Object source) {
        return new CreateCouponActivityBinding<>(createCouponActivity, finder, source);
    }
}
