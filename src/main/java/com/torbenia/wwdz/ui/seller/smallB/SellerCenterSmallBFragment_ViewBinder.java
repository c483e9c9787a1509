/*
 * ButterKnife ViewBinder that binds the fragment's annotated views by creating a
 * SellerCenterSmallBFragmentBinder for the target, finder and source, and returns that binder as
 * the Unbinder.
 */
package com.torbenia.wwdz.ui.seller.smallB;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SellerCenterSmallBFragment_ViewBinder implements ViewBinder<SellerCenterSmallBFragment> {
    @Override
    public Unbinder bind(Finder finder, SellerCenterSmallBFragment target, Object source) {
        return new SellerCenterSmallBFragmentBinder<>(target, finder, source);
    }
}
