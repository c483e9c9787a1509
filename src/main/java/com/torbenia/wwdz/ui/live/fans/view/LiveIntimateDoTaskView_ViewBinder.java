package com.torbenia.wwdz.ui.live.fans.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding entry for LiveIntimateDoTaskView: hands the target, finder and source to its binding
 * class.
 */
public class LiveIntimateDoTaskView_ViewBinder implements ViewBinder<LiveIntimateDoTaskView> {
  @Override
  public Unbinder bind(Finder finder, LiveIntimateDoTaskView target, Object source) {
    return new LiveIntimateDoTaskViewBinding<>(target, finder, source);
  }
}
