package com.torbenia.wwdz.ui.auction.adapter;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 1 view field of AuctionDateAdapter.AuctionDateViewHolder.
 * Created by AuctionDateAdapter$AuctionDateViewHolder_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class AuctionDateViewHolderUnbinder<T extends AuctionDateAdapter.AuctionDateViewHolder> implements Unbinder {
  protected T target;

  public AuctionDateViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.tvAuctionText = finder.findRequiredViewAsType(source, R.id.tv_auction_text, "field 'tvAuctionText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvAuctionText = null;
    this.target = null;
  }
}
