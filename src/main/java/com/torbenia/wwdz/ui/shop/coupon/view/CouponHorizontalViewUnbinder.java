/*
 * Connects the CouponHorizontalView fields to their views. The constructor finds each required
 * child by its id in source, checks its type and assigns it straight into the target's
 * package-visible fields.
 */
package com.torbenia.wwdz.ui.shop.coupon.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class CouponHorizontalViewUnbinder<T extends CouponHorizontalView> implements Unbinder {
    public CouponHorizontalViewUnbinder(T target, Finder finder, Object source) {
        // Each lookup throws when the child is missing or has another type, so the inflated layout
        // must contain all five views.
        target.tvCouponHorizontalName = finder.findRequiredViewAsType(source, 2131301272, "field 'tvCouponHorizontalName'", TextView.class);
        target.tvCouponHorizontalDesc = finder.findRequiredViewAsType(source, 2131301271, "field 'tvCouponHorizontalDesc'", TextView.class);
        target.ivCouponHorizontalMore = finder.findRequiredViewAsType(source, 2131297991, "field 'ivCouponHorizontalMore'", ImageView.class);
        target.vCouponHorizontalLine = finder.findRequiredViewAsType(source, 2131303129, "field 'vCouponHorizontalLine'", View.class);
        target.viewCouponNum = finder.findRequiredViewAsType(source, 2131303351, "field 'viewCouponNum'", CouponNumView.class);
    }

    /**
     * The constructor attaches no listeners, so there is nothing to detach here.
     */
    @Override
    public void unbind() {
    }
}
