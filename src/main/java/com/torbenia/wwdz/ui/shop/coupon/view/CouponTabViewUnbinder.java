/*
 * Assigns the radio group and its three buttons into the CouponTabView fields, each a required
 * child of source with a checked type. A missing one throws, so the inflated layout must hold all
 * four.
 */
package com.torbenia.wwdz.ui.shop.coupon.view;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class CouponTabViewUnbinder<T extends CouponTabView> implements Unbinder {
    public CouponTabViewUnbinder(T target, Finder finder, Object source) {
        target.rbpCouponTab = finder.findRequiredViewAsType(source, 2131299837, "field 'rbpCouponTab'", RadioGroup.class);
        target.rbtCouponTabReduction = finder.findRequiredViewAsType(source, 2131299839, "field 'rbtCouponTabReduction'", RadioButton.class);
        target.rbtCouponTabThreshold = finder.findRequiredViewAsType(source, 2131299840, "field 'rbtCouponTabThreshold'", RadioButton.class);
        target.rbtCouponTabDiscount = finder.findRequiredViewAsType(source, 2131299838, "field 'rbtCouponTabDiscount'", RadioButton.class);
    }

    /**
     * Nothing is detached here, because the constructor attaches no listeners.
     */
    @Override
    public void unbind() {
    }
}
