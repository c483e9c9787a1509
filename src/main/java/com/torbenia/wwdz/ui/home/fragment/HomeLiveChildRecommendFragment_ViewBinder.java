package com.torbenia.wwdz.ui.home.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Each bind call creates a new HomeLiveChildRecommendFragment_ViewBinding for the target and
 * source.
 */
public class HomeLiveChildRecommendFragment_ViewBinder implements ViewBinder<HomeLiveChildRecommendFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeLiveChildRecommendFragment target, Object source) {
    return new HomeLiveChildRecommendFragment_ViewBinding<>(target, finder, source);
  }
}
