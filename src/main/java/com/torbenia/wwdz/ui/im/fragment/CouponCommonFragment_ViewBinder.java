/*
 * Hands ButterKnife binding of CouponCommonFragment to CreateCouponFragmentUnbinder, which is
 * built from the target, finder and source and returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.im.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CouponCommonFragment_ViewBinder implements ViewBinder<CouponCommonFragment> {
    @Override
    public Unbinder bind(Finder finder, CouponCommonFragment target, Object source) {
        return new CreateCouponFragmentUnbinder<>(target, finder, source);
    }
}
