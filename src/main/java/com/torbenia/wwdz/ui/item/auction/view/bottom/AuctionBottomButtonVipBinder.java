/*
 * Fills the view fields of an AuctionBottomButtonVIP target when it is bound. For each field, the
 * constructor looks the id up in the source through the Finder and assigns the result.
 * ButterKnife's findRequiredViewAsType fails with the quoted field description when an id is
 * absent or the view has another type, so a bind that completes leaves every listed field
 * non-null. unbind is empty, so the fields keep their views after unbinding.
 */
package com.torbenia.wwdz.ui.item.auction.view.bottom;

import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.UserAvatarRoundView;

public class AuctionBottomButtonVipBinder<T extends AuctionBottomButtonVIP> implements Unbinder {
  public AuctionBottomButtonVipBinder(T target, Finder finder, Object source) {
    target.ll_seller = finder.findRequiredViewAsType(source, R.id.ll_seller, "field 'll_seller'", LinearLayout.class);
    target.tv_batch_send = finder.findRequiredViewAsType(source, R.id.tv_batch_send, "field 'tv_batch_send'", TextView.class);
    target.tv_share_goods = finder.findRequiredViewAsType(source, R.id.tv_share_goods, "field 'tv_share_goods'", TextView.class);
    target.ll_normal = finder.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
    target.tv_shop_level = finder.findRequiredViewAsType(source, R.id.tv_shop_level, "field 'tv_shop_level'", TextView.class);
    target.tv_buy_item_home = finder.findRequiredViewAsType(source, R.id.tv_buy_item_home, "field 'tv_buy_item_home'", TextView.class);
    target.tv_buy_item_msg = finder.findRequiredViewAsType(source, R.id.tv_buy_item_msg, "field 'tv_buy_item_msg'", TextView.class);
    target.ll_shop_avatar = finder.findRequiredViewAsType(source, R.id.ll_shop_avatar, "field 'll_shop_avatar'", LinearLayout.class);
    target.iv_shop_avatar = finder.findRequiredViewAsType(source, R.id.iv_shop_avatar, "field 'iv_shop_avatar'", UserAvatarRoundView.class);
    target.space_view = finder.findRequiredViewAsType(source, R.id.space_view, "field 'space_view'", Space.class);
    target.tv_bottom_indoor = finder.findRequiredViewAsType(source, R.id.tv_bottom_indoor, "field 'tv_bottom_indoor'", TextView.class);
    target.cv_shop_level = finder.findRequiredViewAsType(source, R.id.cv_shop_level, "field 'cv_shop_level'", CardView.class);
    // This is the nested AuctionBottomButtonHouse. Because the lookup is required, it is never
    // left null by a successful bind.
    target.auction_bottom_button = finder.findRequiredViewAsType(source, R.id.auction_bottom_button, "field 'auction_bottom_button'", AuctionBottomButtonHouse.class);
  }

  @Override
  public void unbind() {
  }
}
