/*
 * Butter Knife entry point for RankViewHolder: it returns a new HourHotRankHolderBinder, built
 * from the holder, finder and source, as the binding's Unbinder.
 */
package com.torbenia.wwdz.ui.live.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HourHotRankInfoAdapter$RankViewHolder_ViewBinder implements ViewBinder<HourHotRankInfoAdapter.RankViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HourHotRankInfoAdapter.RankViewHolder target, Object source) {
    return new HourHotRankHolderBinder<>(target, finder, source);
  }
}
