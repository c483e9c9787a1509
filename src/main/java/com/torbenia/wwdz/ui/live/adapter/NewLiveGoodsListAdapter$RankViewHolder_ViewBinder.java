/*
 * Supplies the ButterKnife view binder for the rank row holder, passing the target, finder and
 * source to a RankHolderBinder that serves as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NewLiveGoodsListAdapter$RankViewHolder_ViewBinder implements ViewBinder<NewLiveGoodsListAdapter.RankViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewLiveGoodsListAdapter.RankViewHolder target, Object source) {
    return new RankHolderBinder<>(target, finder, source);
  }
}
