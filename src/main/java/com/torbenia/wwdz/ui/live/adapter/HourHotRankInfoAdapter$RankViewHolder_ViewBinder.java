package com.torbenia.wwdz.ui.live.adapter;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class HourHotRankInfoAdapter$RankViewHolder_ViewBinder implements ViewBinder<HourHotRankInfoAdapter.RankViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HourHotRankInfoAdapter.RankViewHolder target, Object source) {
    // Passes target, finder and source straight to HourHotRankHolderBinder and returns the
    // Unbinder it builds.
    return new HourHotRankHolderBinder<>(target, finder, source);
  }
}
