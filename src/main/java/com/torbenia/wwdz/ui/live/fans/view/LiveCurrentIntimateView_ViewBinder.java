package com.torbenia.wwdz.ui.live.fans.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding entry for LiveCurrentIntimateView: hands the target, finder and source to its binding
 * class.
 */
public class LiveCurrentIntimateView_ViewBinder implements ViewBinder<LiveCurrentIntimateView> {
  @Override
  public Unbinder bind(Finder finder, LiveCurrentIntimateView target, Object source) {
    return new LiveCurrentIntimateViewBinding<>(target, finder, source);
  }
}
