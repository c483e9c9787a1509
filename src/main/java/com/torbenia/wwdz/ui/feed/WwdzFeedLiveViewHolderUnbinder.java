/*
 * Binds the one live card view of a WwdzFeedLiveViewHolder. The constructor finds it in source
 * with the Finder, casts it to VIPSelectedLiveFeedView and stores it on target.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.live.VIPSelectedLiveFeedView;

public class WwdzFeedLiveViewHolderUnbinder<T extends WwdzFeedLiveViewHolder> implements Unbinder {
    public WwdzFeedLiveViewHolderUnbinder(T target, Finder finder, Object source) {
        target.vipSelectedLiveFeedView = finder.findRequiredViewAsType(source, 2131303656, "field 'vipSelectedLiveFeedView'", VIPSelectedLiveFeedView.class);
    }

    @Override
    public void unbind() {

    }
}
