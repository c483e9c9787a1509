package com.torbenia.wwdz.ui.live.adapter;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * ButterKnife binder for RankViewHolder. Binding is handed to RankHolderBinder.
 */
public class NewLiveGoodsListAdapter$RankViewHolder_ViewBinder implements ViewBinder<NewLiveGoodsListAdapter.RankViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewLiveGoodsListAdapter.RankViewHolder target, Object source) {
    return new RankHolderBinder<>(target, finder, source);
  }
}
