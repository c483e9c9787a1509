/*
 * ButterKnife unbinder for VIPSelectedBannerFeedItemViewHolder: its constructor performs the
 * binding by finding the banner feed view by id and assigning it to the holder's field.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.banner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class VIPSelectedBannerFeedItemViewHolderUnbinder<T extends VIPSelectedBannerFeedItemViewHolder> implements Unbinder {

    public VIPSelectedBannerFeedItemViewHolderUnbinder(T target, Finder finder, Object source) {
        // findRequiredViewAsType fails if the id is missing from the source.
        target.vipSelectedBannerFeedView = finder.findRequiredViewAsType(source, R.id.vip_selected_banner_feed_item_view, "field 'vipSelectedBannerFeedView'", VIPSelectedBannerFeedView.class);
    }

    @Override
    public void unbind() {

    }
}
