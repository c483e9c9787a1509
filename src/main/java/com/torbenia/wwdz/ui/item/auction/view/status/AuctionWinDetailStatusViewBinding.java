/*
 * Fills the ten annotated view fields of AuctionWinDetailStatusView from the inflated layout,
 * matching the ids on its BindView fields. It differs from the plain detail binding only in the
 * nested timing view, which is looked up as an AuctionWinDetailStatusTiming.
 */
package com.torbenia.wwdz.ui.item.auction.view.status;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class AuctionWinDetailStatusViewBinding<T extends AuctionWinDetailStatusView> implements Unbinder {
  /**
   * Runs once per bind. Each required lookup checks both presence and type, so a layout whose
   * auction_status_timing node is another class fails here rather than later, when setData calls
   * into it.
   */
  public AuctionWinDetailStatusViewBinding(T target, Finder finder, Object source) {
    target.item_container = finder.findRequiredViewAsType(source, R.id.item_container, "field 'item_container'", RelativeLayout.class);
    target.iv_auction_status = finder.findRequiredViewAsType(source, R.id.iv_auction_status, "field 'iv_auction_status'", ImageView.class);
    target.tv_auction_status = finder.findRequiredViewAsType(source, R.id.tv_auction_status, "field 'tv_auction_status'", TextView.class);
    target.rl_status_preview = finder.findRequiredViewAsType(source, R.id.rl_status_preview, "field 'rl_status_preview'", RelativeLayout.class);
    target.tv_auction_preview_time = finder.findRequiredViewAsType(source, R.id.tv_auction_preview_time, "field 'tv_auction_preview_time'", TextView.class);
    target.tv_auction_preview_remind = finder.findRequiredViewAsType(source, R.id.tv_auction_preview_remind, "field 'tv_auction_preview_remind'", TextView.class);
    target.rl_status_auction = finder.findRequiredViewAsType(source, R.id.rl_status_auction, "field 'rl_status_auction'", RelativeLayout.class);
    target.auction_status_timing = finder.findRequiredViewAsType(source, R.id.auction_status_timing, "field 'auction_status_timing'", AuctionWinDetailStatusTiming.class);
    target.rl_status_over = finder.findRequiredViewAsType(source, R.id.rl_status_over, "field 'rl_status_over'", RelativeLayout.class);
    target.tv_auction_over_time = finder.findRequiredViewAsType(source, R.id.tv_auction_over_time, "field 'tv_auction_over_time'", TextView.class);
  }

  /**
   * Holds no state to release, so the target keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
