/*
 * Lets the ButterKnife finder bind CouponListFragment. bind builds the fragment binder, whose
 * constructor wires the views, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.goods.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CouponListFragment_ViewBinder implements ViewBinder<CouponListFragment> {
    public CouponListFragment_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, CouponListFragment fragment, Object source) {
        return new CouponListFragmentBinder<>(fragment, finder, source);
    }
}
