package com.torbenia.wwdz.ui.seller.smallB;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class SellerCenterSmallBFragment_ViewBinder implements ViewBinder<SellerCenterSmallBFragment> {
    @Override
    public Unbinder bind(Finder finder, SellerCenterSmallBFragment target, Object source) {
        // Each bind call creates a new SellerCenterSmallBFragmentBinder for the given target and
        // source.
        return new SellerCenterSmallBFragmentBinder<>(target, finder, source);
    }
}
