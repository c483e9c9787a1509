package com.torbenia.wwdz.ui.home.view.live;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is done by constructing the matching unbinder with the target and source.
 */
public class LiveInfoView_ViewBinder implements ViewBinder<LiveInfoView> {
  @Override
  public Unbinder bind(Finder finder, LiveInfoView target, Object source) {
    return new LiveInfoViewUnbinder<>(target, finder, source);
  }
}
