/*
 * Implements ButterKnife's ViewBinder for LiveMarketCardView: bind builds a
 * LiveMarketCardViewUnbinder, whose constructor does every lookup, and returns it.
 */
package com.torbenia.wwdz.ui.live.view.rechead;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveMarketCardView_ViewBinder implements ViewBinder<LiveMarketCardView> {
  @Override
  public Unbinder bind(final Finder finder, final LiveMarketCardView target, Object source) {
    return new LiveMarketCardViewUnbinder<>(target, finder, source);
  }
}
