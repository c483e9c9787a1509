/*
 * Binds CouponListFragment's explanation text view and routes its clicks through a debouncing
 * listener to fragment.click. The view is kept in a field so unbind can clear its listener and
 * drop the reference. After unbind, the view no longer holds the listener that captured the
 * fragment.
 */
package com.torbenia.wwdz.ui.goods.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class CouponListFragmentBinder<T extends CouponListFragment> implements Unbinder {
    private View couponExplainView;

    public CouponListFragmentBinder(final T fragment, Finder finder, Object source) {
        TextView view = finder.findRequiredViewAsType(source, 2131301269, "field 'tvCouponExplain'", TextView.class);
        fragment.tvCouponExplain = view;
        this.couponExplainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        this.couponExplainView.setOnClickListener(null);
        this.couponExplainView = null;
    }
}
