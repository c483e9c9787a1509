/*
 * ButterKnife ViewBinder for LiveDotaNavigationView: bind returns a LiveDotaNavigationViewUnbinder
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.view.rechead;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveDotaNavigationView_ViewBinder implements ViewBinder<LiveDotaNavigationView> {
  @Override
  public Unbinder bind(Finder finder, LiveDotaNavigationView target, Object source) {
    return new LiveDotaNavigationViewUnbinder<>(target, finder, source);
  }
}
