/*
 * Hands view binding for the fragment to a new HomeLiveChildRecommendFragment_ViewBinder2 built
 * from the target, finder and source, returning it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeLiveChildRecommendFragment_ViewBinder implements ViewBinder<HomeLiveChildRecommendFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeLiveChildRecommendFragment target, Object source) {
    return new HomeLiveChildRecommendFragment_ViewBinder2<>(target, finder, source);
  }
}
