/*
 * Creates a LiveIntimateDoTaskViewBinding for the target view and returns it as the Unbinder for
 * that binding.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveIntimateDoTaskView_ViewBinder implements ViewBinder<LiveIntimateDoTaskView> {
  @Override
  public Unbinder bind(Finder finder, LiveIntimateDoTaskView target, Object source) {
    return new LiveIntimateDoTaskViewBinding<>(target, finder, source);
  }
}
