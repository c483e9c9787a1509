/*
 * Binds the price texts, a FlexboxLayout and an estimate text of an AuctionTipsInfoVIP through the
 * Finder. It sets no listener, so unbind is empty.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.google.android.flexbox.FlexboxLayout;
import com.torbenia.wwdz.R;

public class AuctionTipsInfoVipBinder<T extends AuctionTipsInfoVIP> implements Unbinder {
  public AuctionTipsInfoVipBinder(T target, Finder finder, Object source) {
    // The fields carry m-prefixed names while the ids are tv_ names. The quoted string names the
    // field, so a lookup failure reports the field, not the id.
    target.mTvStartPrice = finder.findRequiredViewAsType(source, R.id.tv_start_price, "field 'mTvStartPrice'", TextView.class);
    target.mTvIntervalPrice = finder.findRequiredViewAsType(source, R.id.tv_interval_price, "field 'mTvIntervalPrice'", TextView.class);
    target.mTvGuaranteePrice = finder.findRequiredViewAsType(source, R.id.tv_guarantee_price, "field 'mTvGuaranteePrice'", TextView.class);
    target.mFlexBoxLayout = finder.findRequiredViewAsType(source, 2131297432, "field 'mFlexBoxLayout'", FlexboxLayout.class);
    target.mTvEstimatePrice = finder.findRequiredViewAsType(source, 2131301439, "field 'mTvEstimatePrice'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
