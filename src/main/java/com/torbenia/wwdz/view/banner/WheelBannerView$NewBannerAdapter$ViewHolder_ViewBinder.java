/*
 * Implements ButterKnife's ViewBinder for the wheel banner's view holder by creating a
 * BannerViewHolderUnbinder, whose constructor does the field binding, and returning it.
 */
package com.torbenia.wwdz.view.banner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WheelBannerView$NewBannerAdapter$ViewHolder_ViewBinder implements ViewBinder<WheelBannerView.NewBannerAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, WheelBannerView.NewBannerAdapter.ViewHolder target, Object source) {
        return new BannerViewHolderUnbinder<>(target, finder, source);

    }

}
