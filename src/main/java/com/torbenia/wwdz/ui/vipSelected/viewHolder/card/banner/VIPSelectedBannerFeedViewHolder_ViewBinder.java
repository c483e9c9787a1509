/*
 * ButterKnife view binder for VIPSelectedBannerFeedViewHolder: bind creates the unbinder, and that
 * unbinder's constructor fills the holder's banner view field.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.banner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedBannerFeedViewHolder_ViewBinder implements ViewBinder<VIPSelectedBannerFeedViewHolder> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedBannerFeedViewHolder target, Object source) {
        return new VIPSelectedBannerFeedViewHolderUnbinder<>(target, finder, source);
    }
}
