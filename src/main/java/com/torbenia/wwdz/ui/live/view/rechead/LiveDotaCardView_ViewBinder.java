/*
 * ButterKnife ViewBinder for LiveDotaCardView: bind returns a LiveDotaCardViewUnbinder built from
 * the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.view.rechead;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveDotaCardView_ViewBinder implements ViewBinder<LiveDotaCardView> {
  @Override
  public Unbinder bind(Finder finder, LiveDotaCardView target, Object source) {
    return new LiveDotaCardViewUnbinder<>(target, finder, source);
  }
}
