package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.banner;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds the holder's banner view field through the matching unbinder constructor.
 */
public class VIPSelectedBannerFeedItemViewHolder_ViewBinder implements ViewBinder<VIPSelectedBannerFeedItemViewHolder> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedBannerFeedItemViewHolder target, Object source) {
        return new VIPSelectedBannerFeedItemViewHolderUnbinder<>(target, finder, source);
    }
}
