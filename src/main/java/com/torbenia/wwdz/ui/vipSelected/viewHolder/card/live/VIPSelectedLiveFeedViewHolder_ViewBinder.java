package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.live;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns an unbinder whose constructor does the binding.
 */
public class VIPSelectedLiveFeedViewHolder_ViewBinder implements ViewBinder<VIPSelectedLiveFeedViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedLiveFeedViewHolder target, Object source) {
    return new VIPSelectedLiveFeedViewHolderUnbinder<>(target, finder, source);
  }
}
