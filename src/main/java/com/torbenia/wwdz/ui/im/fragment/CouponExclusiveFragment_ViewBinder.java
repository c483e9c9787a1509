/*
 * Hands ButterKnife binding of CouponExclusiveFragment to CouponExclusiveFragmentBinding, which is
 * built from the target, finder and source and returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.im.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CouponExclusiveFragment_ViewBinder implements ViewBinder<CouponExclusiveFragment> {
    @Override
    public Unbinder bind(Finder finder, CouponExclusiveFragment target, Object source) {
        return new CouponExclusiveFragmentBinding<>(target, finder, source);
    }
}
