/*
 * Binds ten child views of the one-price header into fields of an OnePriceHeader target. Each view
 * is found by id in source and cast to its declared type, which is often a one-price or auction
 * component class. The constructor does all lookups in one pass. unbind is empty, so the target's
 * references stay set after unbinding.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionBottomListDivider;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailShopInfoWinView;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.AbbreviationListView;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.AuctionTopUnlimitedImageBanner;

public class OnePriceHeaderBinding<T extends OnePriceHeader> implements Unbinder {

    /**
     * Any missing id or wrong view class makes the ButterKnife finder throw during construction,
     * leaving only the fields before that point assigned. A binding object exists only once all
     * ten lookups have succeeded.
     */
    public OnePriceHeaderBinding(T target, Finder finder, Object source) {
        target.images_banner_view = finder.findRequiredViewAsType(source, R.id.images_banner_view, "field 'images_banner_view'", AuctionTopUnlimitedImageBanner.class);
        target.view_spike_price = finder.findRequiredViewAsType(source, R.id.view_spike_price, "field 'view_spike_price'", OnePriceSpikeView.class);
        target.rv_abbreviation = finder.findRequiredViewAsType(source, R.id.rv_abbreviation, "field 'rv_abbreviation'", AbbreviationListView.class);
        target.view_synopsis = finder.findRequiredViewAsType(source, R.id.view_synopsis, "field 'view_synopsis'", OnePriceSynopsisView.class);
        target.auction_param_info_view = finder.findRequiredViewAsType(source, R.id.auction_param_info_view, "field 'auction_param_info_view'", OnePriceDetailParamInfo.class);
        target.view_comment = finder.findRequiredViewAsType(source, R.id.view_comment, "field 'view_comment'", OnePriceCommentView.class);
        target.view_bid_history = finder.findRequiredViewAsType(source, R.id.view_bid_history, "field 'view_bid_history'", OnePriceBidHistoryView.class);
        target.auction_shop_info_view = finder.findRequiredViewAsType(source, R.id.auction_shop_info_view, "field 'auction_shop_info_view'", AuctionDetailShopInfoWinView.class);
        target.auction_bottom_divider_view = finder.findRequiredViewAsType(source, R.id.auction_bottom_divider_view, "field 'auction_bottom_divider_view'", AuctionBottomListDivider.class);
        target.view_bid_content_auto_scroll = finder.findRequiredViewAsType(source, R.id.view_bid_content_auto_scroll, "field 'view_bid_content_auto_scroll'", BidContentAutoScrollView.class);
    }

    /**
     * Nothing to release, since no listeners were set, and repeated calls are harmless.
     */
    @Override
    public void unbind() {

    }
}
