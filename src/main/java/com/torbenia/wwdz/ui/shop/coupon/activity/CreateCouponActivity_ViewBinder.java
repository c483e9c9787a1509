package com.torbenia.wwdz.ui.shop.coupon.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class CreateCouponActivity_ViewBinder implements ViewBinder<CreateCouponActivity> {
    @Override
    public Unbinder bind(Finder finder, CreateCouponActivity createCouponActivity, Object obj) {
        return new CreateCouponViewUnbinder<>(createCouponActivity, finder, obj);
    }
}
