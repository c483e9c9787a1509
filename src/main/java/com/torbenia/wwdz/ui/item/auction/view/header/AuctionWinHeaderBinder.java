/*
 * Binds the views of an AuctionWinHeader into its fields with ButterKnife. The constructor
 * resolves thirteen required views from the source by id, casts each to its own component type and
 * stores it on the target. A missing view, or a view of the wrong type, makes ButterKnife fail the
 * whole binding. unbind is empty, so nothing is cleared afterwards and the target keeps its view
 * references.
 */
package com.torbenia.wwdz.ui.item.auction.view.header;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.item.auction.view.AuctionDetailWinRecommendView;
import com.torbenia.wwdz.ui.item.auction.view.bottom.AuctionWin2BottomButtonHouse;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailPriceWinRecord;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailShopInfoWinView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionQuickAdjustView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionTipsInfoVIP;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionWinParamsView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionWinShopEntranceView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionWinSupportView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionWinTopShopView;
import com.torbenia.wwdz.ui.item.auction.view.images.gridbanner.AuctionGridBannerView;
import com.torbenia.wwdz.ui.item.auction.view.status.AuctionWinDetailStatusView;
import com.torbenia.wwdz.ui.item.auction.view.title.win.AuctionWinSearchView;

public class AuctionWinHeaderBinder<T extends AuctionWinHeader> implements Unbinder {
  /**
   * Generic in T, so one binder serves AuctionWinHeader and its subclasses, whose inherited fields
   * are filled here. Ids and field names do not always match: view_win_search goes into
   * mViewWinSearch and auction_quick_adjust_view into mAuctionQuickAdjustView. Renaming a layout
   * id therefore means editing the R.id here, not the field name.
   */
  public AuctionWinHeaderBinder(T target, Finder finder, Object source) {
    target.mViewWinSearch = finder.findRequiredViewAsType(source, R.id.view_win_search, "field 'mViewWinSearch'", AuctionWinSearchView.class);
    target.mViewWinShopEntrance = finder.findRequiredViewAsType(source, R.id.view_win_shop_entrance, "field 'mViewWinShopEntrance'", AuctionWinShopEntranceView.class);
    target.mViewWinTopShop = finder.findRequiredViewAsType(source, R.id.view_win_top_shop, "field 'mViewWinTopShop'", AuctionWinTopShopView.class);
    target.mViewWinParams = finder.findRequiredViewAsType(source, R.id.view_win_params, "field 'mViewWinParams'", AuctionWinParamsView.class);
    target.mViewGrisBanner = finder.findRequiredViewAsType(source, R.id.view_gris_banner, "field 'mViewGrisBanner'", AuctionGridBannerView.class);
    target.view_win_support = finder.findRequiredViewAsType(source, R.id.view_win_support, "field 'view_win_support'", AuctionWinSupportView.class);
    // auction_status_view and auction_auction_record_view are ids that the VIP header binds to
    // other classes. In this header's layout they must be an AuctionWinDetailStatusView and an
    // AuctionDetailPriceWinRecord, or the required lookup fails.
    target.auction_status_view = finder.findRequiredViewAsType(source, R.id.auction_status_view, "field 'auction_status_view'", AuctionWinDetailStatusView.class);
    target.auction_button_house2 = finder.findRequiredViewAsType(source, R.id.auction_button_house2, "field 'auction_button_house2'", AuctionWin2BottomButtonHouse.class);
    target.auction_tips_info_view = finder.findRequiredViewAsType(source, R.id.auction_tips_info_view, "field 'auction_tips_info_view'", AuctionTipsInfoVIP.class);
    target.auction_auction_record_view = finder.findRequiredViewAsType(source, R.id.auction_auction_record_view, "field 'auction_auction_record_view'", AuctionDetailPriceWinRecord.class);
    target.auction_shop_win_view = finder.findRequiredViewAsType(source, R.id.auction_shop_win_view, "field 'auction_shop_win_view'", AuctionDetailShopInfoWinView.class);
    target.auction_detail_win_recommend_view = finder.findRequiredViewAsType(source, R.id.auction_detail_win_recommend_view, "field 'auction_detail_win_recommend_view'", AuctionDetailWinRecommendView.class);
    target.mAuctionQuickAdjustView = finder.findRequiredViewAsType(source, R.id.auction_quick_adjust_view, "field 'mAuctionQuickAdjustView'", AuctionQuickAdjustView.class);
  }

  /**
   * The body is empty, so the views are neither nulled nor released when the binding is discarded.
   */
  @Override
  public void unbind() {
  }
}
