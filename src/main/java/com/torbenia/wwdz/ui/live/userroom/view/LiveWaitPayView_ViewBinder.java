package com.torbenia.wwdz.ui.live.userroom.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds the view by creating a LiveWaitPayViewBinding from the target and source.
 */
public class LiveWaitPayView_ViewBinder implements ViewBinder<LiveWaitPayView> {
  @Override
  public Unbinder bind(Finder finder, LiveWaitPayView target, Object source) {
    return new LiveWaitPayViewBinding<>(target, finder, source);
  }
}
