/*
 * ButterKnife view binder for VIPSelectedBannerFeedItemViewHolder: bind only builds the matching
 * unbinder, and that unbinder's constructor does the actual field lookup.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.banner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedBannerFeedItemViewHolder_ViewBinder implements ViewBinder<VIPSelectedBannerFeedItemViewHolder> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedBannerFeedItemViewHolder target, Object source) {
        return new VIPSelectedBannerFeedItemViewHolderUnbinder<>(target, finder, source);
    }
}
