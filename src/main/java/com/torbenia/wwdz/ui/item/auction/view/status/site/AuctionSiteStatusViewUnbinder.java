/*
 * Assigns each of the five @BindView fields of AuctionSiteStatusView by looking its id up in the
 * source with the field's type, including the nested AuctionSiteStatusTiming.
 * findRequiredViewAsType requires each id to be present with that type. unbind does nothing, so
 * the fields keep their views after unbinding.
 */
package com.torbenia.wwdz.ui.item.auction.view.status.site;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.living.LivingAnimView;

public class AuctionSiteStatusViewUnbinder<T extends AuctionSiteStatusView> implements Unbinder {
    public AuctionSiteStatusViewUnbinder(T target, Finder finder, Object source) {
        target.living_anim_view = finder.findRequiredViewAsType(source, R.id.living_anim_view, "field 'living_anim_view'", LivingAnimView.class);
        target.ll_content_time = finder.findRequiredViewAsType(source, R.id.ll_content_time, "field 'll_content_time'", LinearLayout.class);
        target.tv_auction_status = finder.findRequiredViewAsType(source, R.id.tv_auction_status, "field 'tv_auction_status'", TextView.class);
        target.tv_auction_status_title = finder.findRequiredViewAsType(source, R.id.tv_auction_status_title, "field 'tv_auction_status_title'", TextView.class);
        target.auction_status_timing = finder.findRequiredViewAsType(source, R.id.auction_status_timing, "field 'auction_status_timing'", AuctionSiteStatusTiming.class);
    }

    @Override
    public void unbind() {
    }
}
