/*
 * Links ButterKnife's ViewBinder entry point to WwdzVIPSelectedBannerViewHolderUnbinder. bind
 * creates the unbinder, which does the lookup, and returns it.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzVIPSelectedBannerViewHolder_ViewBinder implements ViewBinder<WwdzVIPSelectedBannerViewHolder> {
    @Override
    public Unbinder bind(Finder finder, WwdzVIPSelectedBannerViewHolder target, Object source) {
        return new WwdzVIPSelectedBannerViewHolderUnbinder<>(target, finder, source);
    }
}
