/*
 * Links VIPSelectedLiveFeedViewHolder to its unbinder class, which performs the binding as it is
 * constructed.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedLiveFeedViewHolder_ViewBinder implements ViewBinder<VIPSelectedLiveFeedViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedLiveFeedViewHolder target, Object source) {
    return new VIPSelectedLiveFeedViewHolderUnbinder<>(target, finder, source);
  }
}
