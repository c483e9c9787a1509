/*
 * Binds a CenterTaskBannerView by returning a CenterTaskBannerViewUnbinder built from the target,
 * finder and source.
 */
package com.torbenia.wwdz.ui.seller.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CenterTaskBannerView_ViewBinder implements ViewBinder<CenterTaskBannerView> {

    @Override
    public Unbinder bind(Finder finder, CenterTaskBannerView target, Object source) {
        return new CenterTaskBannerViewUnbinder<>(target, finder, source);
    }
}
