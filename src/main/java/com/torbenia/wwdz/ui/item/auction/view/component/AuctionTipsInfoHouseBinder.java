/*
 * Fills five price-row views of an AuctionTipsInfoHouse from a source through the Finder, checking
 * each against the class given before storing it on the target. The commission row is bound both
 * as its LinearLayout container and as its inner text, so both ids must be in the layout. unbind
 * has nothing to release.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class AuctionTipsInfoHouseBinder<T extends AuctionTipsInfoHouse> implements Unbinder {
  public AuctionTipsInfoHouseBinder(T target, Finder finder, Object source) {
    target.tv_start_price = finder.findRequiredViewAsType(source, R.id.tv_start_price, "field 'tv_start_price'", TextView.class);
    target.tv_interval_price = finder.findRequiredViewAsType(source, R.id.tv_interval_price, "field 'tv_interval_price'", TextView.class);
    target.tv_guarantee_price = finder.findRequiredViewAsType(source, R.id.tv_guarantee_price, "field 'tv_guarantee_price'", TextView.class);
    target.ll_commission_price = finder.findRequiredViewAsType(source, R.id.ll_commission_price, "field 'll_commission_price'", LinearLayout.class);
    target.tv_commission_price = finder.findRequiredViewAsType(source, R.id.tv_commission_price, "field 'tv_commission_price'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
