/*
 * ButterKnife binder for LiveNewFansRankingFragment; bind passes target, finder and source to
 * LiveNewFansRankingFragmentUnbinder, whose constructor binds all seven views.
 */
package com.torbenia.wwdz.ui.live.fans.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveNewFansRankingFragment_ViewBinder implements ViewBinder<LiveNewFansRankingFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveNewFansRankingFragment target, Object source) {
    return new LiveNewFansRankingFragmentUnbinder<>(target, finder, source);
  }
}
