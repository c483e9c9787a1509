/*
 * ButterKnife ViewBinder for LiveDotaItemView: bind returns a LiveDotaItemViewUnbinder built from
 * the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.view.rechead;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveDotaItemView_ViewBinder implements ViewBinder<LiveDotaItemView> {
  @Override
  public Unbinder bind(Finder finder, LiveDotaItemView target, Object source) {
    return new LiveDotaItemViewUnbinder<>(target, finder, source);
  }
}
