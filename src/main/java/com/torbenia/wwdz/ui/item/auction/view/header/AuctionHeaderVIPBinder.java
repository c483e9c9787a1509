/*
 * Wires the views of an AuctionHeaderVIP header into its fields through ButterKnife. The
 * constructor looks up each required view by id in the source, casts it to the field's declared
 * type and assigns it on the target, and unbind leaves the fields untouched. The constructor must
 * run after the header's layout is in place. Every lookup is required, and ButterKnife fails the
 * binding when a view is absent or has another type.
 */
package com.torbenia.wwdz.ui.item.auction.view.header;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionBottomListDivider;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailMindImageListView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailParamInfo;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailPriceRecord;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailShopInfoVIP;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionTopInfoNewVIP;
import com.torbenia.wwdz.ui.item.auction.view.component.SimilarTransactionsInfo;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.AbbreviationListView;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.AuctionTopUnlimitedImageBanner;
import com.torbenia.wwdz.ui.item.auction.view.status.AuctionDetailStatusView;

public class AuctionHeaderVIPBinder<T extends AuctionHeaderVIP> implements Unbinder {
  /**
   * Eleven fields are filled in one pass. The quoted field names appear only in the error
   * ButterKnife raises when a lookup fails, so keep them matched to the target's field names when
   * renaming.
   */
  public AuctionHeaderVIPBinder(T target, Finder finder, Object source) {
    target.images_banner_view = finder.findRequiredViewAsType(source, R.id.images_banner_view, "field 'images_banner_view'", AuctionTopUnlimitedImageBanner.class);
    target.auction_status_view = finder.findRequiredViewAsType(source, R.id.auction_status_view, "field 'auction_status_view'", AuctionDetailStatusView.class);
    // This lookup uses a raw numeric id rather than an R.id constant, so it is not tied to the
    // named resource that the other lookups follow.
    target.rv_abbreviation = finder.findRequiredViewAsType(source, 2131296459, "field 'rv_abbreviation'", AbbreviationListView.class);
    target.auction_top_info_vip_view = finder.findRequiredViewAsType(source, R.id.auction_top_info_vip_view, "field 'auction_top_info_vip_view'", AuctionTopInfoNewVIP.class);
    target.iv_vip_header_im = finder.findRequiredViewAsType(source, R.id.iv_vip_header_im, "field 'iv_vip_header_im'", ImageView.class);
    target.auction_auction_record_view = finder.findRequiredViewAsType(source, R.id.auction_auction_record_view, "field 'auction_auction_record_view'", AuctionDetailPriceRecord.class);
    target.auction_param_info_view = finder.findRequiredViewAsType(source, R.id.auction_param_info_view, "field 'auction_param_info_view'", AuctionDetailParamInfo.class);
    target.similar_transactions_info_view = finder.findRequiredViewAsType(source, R.id.similar_transactions_info_view, "field 'similar_transactions_info_view'", SimilarTransactionsInfo.class);
    target.auction_shop_info_view = finder.findRequiredViewAsType(source, R.id.auction_shop_info_view, "field 'auction_shop_info_view'", AuctionDetailShopInfoVIP.class);
    target.auction_detail_mind_image = finder.findRequiredViewAsType(source, R.id.auction_detail_mind_image, "field 'auction_detail_mind_image'", AuctionDetailMindImageListView.class);
    target.auction_bottom_divider_view = finder.findRequiredViewAsType(source, R.id.auction_bottom_divider_view, "field 'auction_bottom_divider_view'", AuctionBottomListDivider.class);
  }

  /**
   * The body is empty, so the target keeps referencing the bound views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
