/*
 * Creates a LiveCurrentIntimateViewBinding for the target view and returns it as the Unbinder for
 * that binding.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveCurrentIntimateView_ViewBinder implements ViewBinder<LiveCurrentIntimateView> {
  @Override
  public Unbinder bind(Finder finder, LiveCurrentIntimateView target, Object source) {
    return new LiveCurrentIntimateViewBinding<>(target, finder, source);
  }
}
