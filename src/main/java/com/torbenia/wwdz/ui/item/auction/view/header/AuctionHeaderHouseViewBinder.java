/*
 * Binds the seven child views of an AuctionHeaderHouse onto the target's fields, looking each one
 * up by resource ID through the ButterKnife Finder and checking its type. All lookups run in the
 * constructor, so binding is finished once the binder exists. unbind is empty and leaves every
 * field set.
 */
package com.torbenia.wwdz.ui.item.auction.view.header;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionBottomListDivider;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailParamInfo;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailPriceRecord;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailShopInfoHouse;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionTopInfoHouse;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.AuctionTopUnlimitedImageBanner;
import com.torbenia.wwdz.ui.item.auction.view.status.AuctionDetailStatusView;

public class AuctionHeaderHouseViewBinder<T extends AuctionHeaderHouse> implements Unbinder {
  /**
   * findRequiredViewAsType throws if source has no view with that ID or the view has another type.
   * The quoted field name only feeds that error message. Binding stops at the first bad view, and
   * the fields after it stay unset.
   */
  public AuctionHeaderHouseViewBinder(final T target, Finder finder, Object source) {
    target.images_banner_view = finder.findRequiredViewAsType(source, R.id.images_banner_view, "field 'images_banner_view'", AuctionTopUnlimitedImageBanner.class);
    target.auction_status_view = finder.findRequiredViewAsType(source, R.id.auction_status_view, "field 'auction_status_view'", AuctionDetailStatusView.class);
    target.auction_top_info_view = finder.findRequiredViewAsType(source, R.id.auction_top_info_view, "field 'auction_top_info_view'", AuctionTopInfoHouse.class);
    target.auction_auction_record_view = finder.findRequiredViewAsType(source, R.id.auction_auction_record_view, "field 'auction_auction_record_view'", AuctionDetailPriceRecord.class);
    target.auction_param_info_view = finder.findRequiredViewAsType(source, R.id.auction_param_info_view, "field 'auction_param_info_view'", AuctionDetailParamInfo.class);
    target.auction_shop_info_view = finder.findRequiredViewAsType(source, R.id.auction_shop_info_view, "field 'auction_shop_info_view'", AuctionDetailShopInfoHouse.class);
    target.auction_bottom_divider_view = finder.findRequiredViewAsType(source, R.id.auction_bottom_divider_view, "field 'auction_bottom_divider_view'", AuctionBottomListDivider.class);
  }

  @Override
  public void unbind() {
  }
}
