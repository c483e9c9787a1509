package com.torbenia.wwdz.ui.auction.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.view.AuctionAddPriceBtn;
import com.torbenia.wwdz.ui.live.floatwindow.view.FloatLayout;

/**
 * Binds 19 view fields of AuctionDetailActivity.
 * Created by AuctionDetailActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class AuctionDetailActivityUnbinder<T extends AuctionDetailActivity> implements Unbinder {
  protected T target;

  public AuctionDetailActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.flAuctionDetailGuide = finder.findRequiredViewAsType(source, R.id.fl_auction_detail_guide, "field 'flAuctionDetailGuide'", FrameLayout.class);
    target.ivAuctionDetailGuide1 = finder.findRequiredViewAsType(source, R.id.iv_auction_detail_guide1, "field 'ivAuctionDetailGuide1'", ImageView.class);
    target.ivAuctionDetailGuide2 = finder.findRequiredViewAsType(source, R.id.iv_auction_detail_guide2, "field 'ivAuctionDetailGuide2'", ImageView.class);
    target.ivTitleRightMore = finder.findRequiredViewAsType(source, R.id.iv_title_right_more, "field 'ivTitleRightMore'", ImageView.class);
    target.ivTitleRightImage = finder.findRequiredViewAsType(source, R.id.iv_title_right_image, "field 'ivTitleRightImage'", ImageView.class);
    target.shareSellerBtn = finder.findRequiredViewAsType(source, R.id.share_seller_btn, "field 'shareSellerBtn'", RelativeLayout.class);
    target.imBtn = finder.findRequiredViewAsType(source, R.id.im_btn, "field 'imBtn'", LinearLayout.class);
    target.flFloatWind = finder.findRequiredViewAsType(source, R.id.fl_float_wind, "field 'flFloatWind'", FloatLayout.class);
    target.goShop = finder.findRequiredViewAsType(source, R.id.go_shop, "field 'goShop'", LinearLayout.class);
    target.shareBtnLayout = finder.findRequiredViewAsType(source, R.id.share_btn_layout, "field 'shareBtnLayout'", LinearLayout.class);
    target.ivCommonShare = finder.findRequiredViewAsType(source, R.id.iv_common_share, "field 'ivCommonShare'", ImageView.class);
    target.groupSend = finder.findRequiredViewAsType(source, R.id.group_send, "field 'groupSend'", RelativeLayout.class);
    target.mBottom = finder.findRequiredView(source, R.id.bottom, "field 'mBottom'");
    target.editView = finder.findRequiredViewAsType(source, R.id.edit_view, "field 'editView'", LinearLayout.class);
    target.goonRelease = finder.findRequiredViewAsType(source, R.id.go_on_release, "field 'goonRelease'", LinearLayout.class);
    target.addPriceBtn = finder.findRequiredViewAsType(source, R.id.add_price_btn, "field 'addPriceBtn'", AuctionAddPriceBtn.class);
    target.itemShelf = finder.findRequiredViewAsType(source, R.id.item_shelf, "field 'itemShelf'", LinearLayout.class);
    target.itemShelfIcon = finder.findRequiredViewAsType(source, R.id.item_shelf_icon, "field 'itemShelfIcon'", ImageView.class);
    target.itemShelfTxt = finder.findRequiredViewAsType(source, R.id.item_shelf_txt, "field 'itemShelfTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.flAuctionDetailGuide = null;
    target.ivAuctionDetailGuide1 = null;
    target.ivAuctionDetailGuide2 = null;
    target.ivTitleRightMore = null;
    target.ivTitleRightImage = null;
    target.shareSellerBtn = null;
    target.imBtn = null;
    target.flFloatWind = null;
    target.goShop = null;
    target.shareBtnLayout = null;
    target.ivCommonShare = null;
    target.groupSend = null;
    target.mBottom = null;
    target.editView = null;
    target.goonRelease = null;
    target.addPriceBtn = null;
    target.itemShelf = null;
    target.itemShelfIcon = null;
    target.itemShelfTxt = null;
    this.target = null;
  }
}
