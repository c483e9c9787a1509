/*
 * Binds the three CouponNumView children and routes clicks on the two icons to the view's click
 * method. It keeps references to those icons so that unbind can later detach the listeners.
 */
package com.torbenia.wwdz.ui.shop.coupon.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class CouponNumViewUnbinder<T extends CouponNumView> implements Unbinder {
    /**
     * Held only so unbind can clear the listeners; set in the constructor and nulled in unbind.
     */
    private View viewCouponNumReduce;
    private View viewCouponNumAdd;

    public CouponNumViewUnbinder(final T target, Finder finder, Object source) {
        target.ivCouponNumReduce = finder.findRequiredViewAsType(source, 2131297995, "field 'ivCouponNumReduce'", ImageView.class);
        target.tvCouponNum = finder.findRequiredViewAsType(source, 2131301276, "field 'tvCouponNum'", EditText.class);
        target.ivCouponNumAdd = finder.findRequiredViewAsType(source, 2131297994, "field 'ivCouponNumAdd'", ImageView.class);
        this.viewCouponNumReduce = target.ivCouponNumReduce;
        // ButterKnife's debouncing listener drops clicks that follow too closely on an accepted
        // one, so a fast double tap changes the count once.
        this.viewCouponNumReduce.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        this.viewCouponNumAdd = target.ivCouponNumAdd;
        this.viewCouponNumAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing each listener releases the anonymous class that holds the target view.
        this.viewCouponNumReduce.setOnClickListener(null);
        this.viewCouponNumReduce = null;
        this.viewCouponNumAdd.setOnClickListener(null);
        this.viewCouponNumAdd = null;
    }
}
