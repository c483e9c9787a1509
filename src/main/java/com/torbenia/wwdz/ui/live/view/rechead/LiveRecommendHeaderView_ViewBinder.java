package com.torbenia.wwdz.ui.live.view.rechead;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Builds the unbinder for the header's bound fields.
 */
public class LiveRecommendHeaderView_ViewBinder implements ViewBinder<LiveRecommendHeaderView> {
  @Override
  public Unbinder bind(final Finder finder, final LiveRecommendHeaderView target, Object source) {
    return new LiveRecommendHeaderViewUnbinder<>(target, finder, source);
  }
}
