/*
 * ButterKnife view binder for VIPSelectedBannerFeedView: bind creates the unbinder, which binds
 * wheelBannerView.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.banner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedBannerFeedView_ViewBinder implements ViewBinder<VIPSelectedBannerFeedView> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedBannerFeedView target, Object source) {
        return new VIPSelectedBannerFeedViewUnbinder<>(target, finder, source);
    }
}
