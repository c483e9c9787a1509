/*
 * Binds CouponManagerActivity's tab layout and NoScrollViewPager fields by resource id; unbind
 * releases nothing.
 */
package com.torbenia.wwdz.ui.shop.coupon.activity;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

public class CouponManagerViewUnbinder<T extends CouponManagerActivity> implements Unbinder {

    /**
     * findRequiredViewAsType throws when a view is missing or has another type, so both fields are
     * set once this returns.
     */
    public CouponManagerViewUnbinder(T t, Finder finder, Object source) {
        t.xtbCouponManager = finder.findRequiredViewAsType(source, R.id.xtbCouponManager, "field 'xtbCouponManager'", XTabLayout.class);
        t.vpCouponManager = finder.findRequiredViewAsType(source, R.id.vpCouponManager, "field 'vpCouponManager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
