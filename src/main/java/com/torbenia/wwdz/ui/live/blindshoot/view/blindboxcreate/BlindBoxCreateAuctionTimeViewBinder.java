/*
 * Binds the two FlexboxLayout containers for auction duration and delay into the target in the
 * constructor; each required ID must be present in source or the lookup throws.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.google.android.flexbox.FlexboxLayout;
import com.torbenia.wwdz.R;

public class BlindBoxCreateAuctionTimeViewBinder<T extends BlindBoxCreateAuctionTimeView> implements Unbinder {

    public BlindBoxCreateAuctionTimeViewBinder(T target, Finder finder, Object source) {
        target.auctionTime = finder.findRequiredViewAsType(source, R.id.auction_time, "field 'auctionTime'", FlexboxLayout.class);
        target.delayedTime = finder.findRequiredViewAsType(source, R.id.delayed_time, "field 'delayedTime'", FlexboxLayout.class);
    }


    @Override
    public void unbind() {
    }
}
