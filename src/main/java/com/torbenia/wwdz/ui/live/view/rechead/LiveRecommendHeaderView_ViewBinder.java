/*
 * Implements ButterKnife's ViewBinder for LiveRecommendHeaderView: bind passes the target, Finder
 * and source to a LiveRecommendHeaderViewUnbinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.view.rechead;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveRecommendHeaderView_ViewBinder implements ViewBinder<LiveRecommendHeaderView> {
  @Override
  public Unbinder bind(final Finder finder, final LiveRecommendHeaderView target, Object source) {
    return new LiveRecommendHeaderViewUnbinder<>(target, finder, source);
  }
}
