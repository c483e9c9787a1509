/*
 * Binds the banner view of a WwdzVIPSelectedBannerViewHolder. The constructor looks it up in
 * source through the Finder, casts it to VIPSelectedBannerFeedView and assigns it to the holder's
 * field.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.banner.VIPSelectedBannerFeedView;

public class WwdzVIPSelectedBannerViewHolderUnbinder<T extends WwdzVIPSelectedBannerViewHolder> implements Unbinder {
    public WwdzVIPSelectedBannerViewHolderUnbinder(T target, Finder finder, Object source) {
        target.vipSelectedBannerFeedView = finder.findRequiredViewAsType(source, 2131303650, "field 'vipSelectedBannerFeedView'", VIPSelectedBannerFeedView.class);
    }

    @Override
    public void unbind() {

    }
}
