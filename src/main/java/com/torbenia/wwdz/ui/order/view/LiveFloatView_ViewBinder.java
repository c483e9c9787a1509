package com.torbenia.wwdz.ui.order.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * ButterKnife binder for LiveFloatView. Each bind call returns a new LiveFloatViewBinder as the
 * Unbinder.
 */
public class LiveFloatView_ViewBinder implements ViewBinder<LiveFloatView> {
  @Override
  public Unbinder bind(Finder finder, LiveFloatView target, Object source) {
    return new LiveFloatViewBinder<>(target, finder, source);
  }
}
