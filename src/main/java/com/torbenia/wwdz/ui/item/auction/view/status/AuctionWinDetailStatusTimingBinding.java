/*
 * Binds eleven child views of an AuctionWinDetailStatusTiming: a state title, three time values
 * split by three dividers, a delayed-text row with its label, and the status row with its label.
 * All lookups run once in the constructor and write straight into the target's fields, and unbind
 * clears nothing.
 */
package com.torbenia.wwdz.ui.item.auction.view.status;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class AuctionWinDetailStatusTimingBinding<T extends AuctionWinDetailStatusTiming> implements Unbinder {
  public AuctionWinDetailStatusTimingBinding(T target, Finder finder, Object source) {
    // Every lookup is required, so the layout must carry all eleven ids with matching widget
    // types. A missing one stops binding with an error that names the quoted field.
    target.tv_state_title = finder.findRequiredViewAsType(source, R.id.tv_state_title, "field 'tv_state_title'", TextView.class);
    target.tv_time_1 = finder.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tv_time_1'", TextView.class);
    target.tv_divide_1 = finder.findRequiredViewAsType(source, R.id.tv_divide_1, "field 'tv_divide_1'", TextView.class);
    target.tv_time_2 = finder.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tv_time_2'", TextView.class);
    target.tv_divide_2 = finder.findRequiredViewAsType(source, R.id.tv_divide_2, "field 'tv_divide_2'", TextView.class);
    target.tv_time_3 = finder.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tv_time_3'", TextView.class);
    target.tv_divide_3 = finder.findRequiredViewAsType(source, R.id.tv_divide_3, "field 'tv_divide_3'", TextView.class);
    target.tv_delayedString = finder.findRequiredViewAsType(source, R.id.tv_delayedString, "field 'tv_delayedString'", TextView.class);
    target.tv_auction_status_timing = finder.findRequiredViewAsType(source, R.id.tv_auction_status_timing, "field 'tv_auction_status_timing'", TextView.class);
    target.ll_delayedString = finder.findRequiredViewAsType(source, R.id.ll_delayedString, "field 'll_delayedString'", LinearLayout.class);
    target.ll_auction_status_timing = finder.findRequiredViewAsType(source, R.id.ll_auction_status_timing, "field 'll_auction_status_timing'", LinearLayout.class);
  }

  /**
   * Empty, so the target keeps its view references after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
