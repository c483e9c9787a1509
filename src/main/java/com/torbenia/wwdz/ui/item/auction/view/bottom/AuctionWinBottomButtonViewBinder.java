/*
 * Fills the thirteen view fields of an AuctionWinBottomButtonView target when it is bound. Each id
 * is looked up in the source through the Finder and cast to the field's type. ButterKnife's
 * findRequiredViewAsType fails with the quoted field description when an id is missing or the view
 * has another type. As a result, a completed bind leaves every field non-null. unbind is empty and
 * clears nothing.
 */
package com.torbenia.wwdz.ui.item.auction.view.bottom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.view.OnlineStatusPoint;
import com.torbenia.wwdz.view.UserAvatarRoundView;
import com.torbenia.wwdz.view.base.shop.ShopLevelWinView;

public class AuctionWinBottomButtonViewBinder<T extends AuctionWinBottomButtonView> implements Unbinder {
  public AuctionWinBottomButtonViewBinder(T target, Finder finder, Object source) {
    target.ll_seller = finder.findRequiredViewAsType(source, R.id.ll_seller, "field 'll_seller'", LinearLayout.class);
    target.tv_batch_send = finder.findRequiredViewAsType(source, R.id.tv_batch_send, "field 'tv_batch_send'", TextView.class);
    target.tv_share_goods = finder.findRequiredViewAsType(source, R.id.tv_share_goods, "field 'tv_share_goods'", TextView.class);
    target.ll_normal = finder.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
    target.tv_buy_item_home = finder.findRequiredViewAsType(source, R.id.tv_buy_item_home, "field 'tv_buy_item_home'", TextView.class);
    target.tv_buy_item_msg = finder.findRequiredViewAsType(source, R.id.tv_buy_item_msg, "field 'tv_buy_item_msg'", TextView.class);
    target.iv_stalling_point = finder.findRequiredViewAsType(source, R.id.iv_stalling_point, "field 'iv_stalling_point'", OnlineStatusPoint.class);
    target.ll_shop_avatar = finder.findRequiredViewAsType(source, R.id.ll_shop_avatar, "field 'll_shop_avatar'", LinearLayout.class);
    target.iv_shop_avatar = finder.findRequiredViewAsType(source, R.id.iv_shop_avatar, "field 'iv_shop_avatar'", UserAvatarRoundView.class);
    // space_view is looked up as a plain View, matching its declared field type.
    target.space_view = finder.findRequiredViewAsType(source, R.id.space_view, "field 'space_view'", View.class);
    target.tv_bottom_indoor = finder.findRequiredViewAsType(source, R.id.tv_bottom_indoor, "field 'tv_bottom_indoor'", TextView.class);
    target.view_slv = finder.findRequiredViewAsType(source, R.id.view_slv, "field 'view_slv'", ShopLevelWinView.class);
    // Once this required lookup succeeds, the null checks on auction_bottom_button in the view
    // always pass.
    target.auction_bottom_button = finder.findRequiredViewAsType(source, R.id.auction_bottom_button, "field 'auction_bottom_button'", AuctionWinBottomButtonHouse.class);
  }

  @Override
  public void unbind() {
  }
}
