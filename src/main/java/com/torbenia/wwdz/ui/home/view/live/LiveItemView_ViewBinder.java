package com.torbenia.wwdz.ui.home.view.live;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is done by constructing the matching unbinder with the target and source.
 */
public class LiveItemView_ViewBinder implements ViewBinder<LiveItemView> {
  @Override
  public Unbinder bind(Finder finder, LiveItemView target, Object source) {
    return new LiveItemViewUnbinder<>(target, finder, source);
  }
}
