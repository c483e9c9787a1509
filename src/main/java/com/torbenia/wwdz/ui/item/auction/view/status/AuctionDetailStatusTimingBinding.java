/*
 * Copies eight child views of an AuctionDetailStatusTiming into its fields in a single constructor
 * pass: three time values with their three dividers, plus a status row and its label. Each lookup
 * goes through the given Finder against source, and unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.item.auction.view.status;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class AuctionDetailStatusTimingBinding<T extends AuctionDetailStatusTiming> implements Unbinder {
  public AuctionDetailStatusTimingBinding(T target, Finder finder, Object source) {
    // Each lookup needs the id to exist under source and to hold a TextView. The quoted field name
    // only appears in the error raised for a missing or mismatched view.
    target.tv_time_1 = finder.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tv_time_1'", TextView.class);
    target.tv_divide_1 = finder.findRequiredViewAsType(source, R.id.tv_divide_1, "field 'tv_divide_1'", TextView.class);
    target.tv_time_2 = finder.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tv_time_2'", TextView.class);
    target.tv_divide_2 = finder.findRequiredViewAsType(source, R.id.tv_divide_2, "field 'tv_divide_2'", TextView.class);
    target.tv_time_3 = finder.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tv_time_3'", TextView.class);
    target.tv_divide_3 = finder.findRequiredViewAsType(source, R.id.tv_divide_3, "field 'tv_divide_3'", TextView.class);
    target.ll_auction_status_timing = finder.findRequiredViewAsType(source, R.id.ll_auction_status_timing, "field 'll_auction_status_timing'", LinearLayout.class);
    target.tv_auction_status_timing = finder.findRequiredViewAsType(source, R.id.tv_auction_status_timing, "field 'tv_auction_status_timing'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
