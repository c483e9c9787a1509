/*
 * ButterKnife binder for the banner adapter's ViewHolder: bind hands target, finder and source to
 * a LiveWheelBannerViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveWheelBannerView$NewBannerAdapter$ViewHolder_ViewBinder
        implements ViewBinder<LiveWheelBannerView.NewBannerAdapter.ViewHolder> {

    @Override
    public Unbinder bind(Finder finder, LiveWheelBannerView.NewBannerAdapter.ViewHolder target, Object source) {
        return new LiveWheelBannerViewHolder_ViewBinding<>(target, finder, source);
    }
}
