package com.torbenia.wwdz.ui.home.view.live;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is done by constructing the matching unbinder with the target and source.
 */
public class LiveItemInfoView_ViewBinder implements ViewBinder<LiveItemInfoView> {
  @Override
  public Unbinder bind(Finder finder, LiveItemInfoView target, Object source) {
    return new LiveItemInfoViewUnbinder<>(target, finder, source);
  }
}
