/*
 * Looks up the title, price, special-entry and service-row views of an AuctionTopInfoHouse and
 * stores each in the target in one constructor pass. Each lookup goes through the Finder, which
 * checks that the id exists and that the view has the requested class before the field is set. No
 * listener is registered, so unbind has nothing to clear.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.view.ServiceRowView;

public class AuctionTopInfoHouseBinder<T extends AuctionTopInfoHouse> implements Unbinder {
  public AuctionTopInfoHouseBinder(T target, Finder finder, Object source) {
    // The title must be an AuctionTitleTextView, a narrower class than the TextView used for the
    // price texts below.
    target.tv_auction_title = finder.findRequiredViewAsType(source, R.id.tv_auction_title, "field 'tv_auction_title'", AuctionTitleTextView.class);
    target.ll_price_info = finder.findRequiredViewAsType(source, R.id.ll_price_info, "field 'll_price_info'", LinearLayout.class);
    target.tv_price_status = finder.findRequiredViewAsType(source, R.id.tv_price_status, "field 'tv_price_status'", TextView.class);
    target.tv_auction_price = finder.findRequiredViewAsType(source, R.id.tv_auction_price, "field 'tv_auction_price'", TextView.class);
    target.tv_price_tips = finder.findRequiredViewAsType(source, R.id.tv_price_tips, "field 'tv_price_tips'", TextView.class);
    target.tv_price_estimate = finder.findRequiredViewAsType(source, R.id.tv_price_estimate, "field 'tv_price_estimate'", TextView.class);
    // The special block is bound as its RelativeLayout container plus the icon, title and enter
    // views, so all four ids are required.
    target.rl_special_info = finder.findRequiredViewAsType(source, R.id.rl_special_info, "field 'rl_special_info'", RelativeLayout.class);
    target.iv_special_icon = finder.findRequiredViewAsType(source, R.id.iv_special_icon, "field 'iv_special_icon'", ImageView.class);
    target.tv_special_title = finder.findRequiredViewAsType(source, R.id.tv_special_title, "field 'tv_special_title'", TextView.class);
    target.tv_special_enter = finder.findRequiredViewAsType(source, R.id.tv_special_enter, "field 'tv_special_enter'", TextView.class);
    target.auction_service_top_view = finder.findRequiredViewAsType(source, R.id.auction_service_top_view, "field 'auction_service_top_view'", ServiceRowView.class);
  }

  @Override
  public void unbind() {
  }
}
