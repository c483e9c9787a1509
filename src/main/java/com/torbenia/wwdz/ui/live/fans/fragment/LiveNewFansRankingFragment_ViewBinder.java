package com.torbenia.wwdz.ui.live.fans.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates to the unbinder, whose constructor assigns every bound view field.
 */
public class LiveNewFansRankingFragment_ViewBinder implements ViewBinder<LiveNewFansRankingFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveNewFansRankingFragment target, Object source) {
    return new LiveNewFansRankingFragmentUnbinder<>(target, finder, source);
  }
}
