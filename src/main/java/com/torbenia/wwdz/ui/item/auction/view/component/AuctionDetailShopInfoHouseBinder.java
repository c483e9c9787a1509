/*
 * Binds four child views of an AuctionDetailShopInfoHouse from a source through the Butter Knife
 * Finder. The constructor looks each id up, checks the view against the requested class and stores
 * it in the matching field of the target. No listener is attached, so unbind has nothing to
 * release.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.UserAvatarRoundView;

public class AuctionDetailShopInfoHouseBinder<T extends AuctionDetailShopInfoHouse> implements Unbinder {
  public AuctionDetailShopInfoHouseBinder(T target, Finder finder, Object source) {
    target.iv_shop_avatar = finder.findRequiredViewAsType(source, R.id.iv_shop_avatar, "field 'iv_shop_avatar'", UserAvatarRoundView.class);
    target.tv_shop_name = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", FakeBoldTextView.class);
    target.tv_shop_goods_num = finder.findRequiredViewAsType(source, R.id.tv_shop_goods_num, "field 'tv_shop_goods_num'", TextView.class);
    target.ll_enter_shop_h5 = finder.findRequiredViewAsType(source, R.id.ll_enter_shop_h5, "field 'll_enter_shop_h5'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
