/*
 * Implements ButterKnife's ViewBinder for LiveWaitPayView: bind constructs a
 * LiveWaitPayViewBinding from the target, finder and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveWaitPayView_ViewBinder implements ViewBinder<LiveWaitPayView> {
  @Override
  public Unbinder bind(Finder finder, LiveWaitPayView target, Object source) {
    return new LiveWaitPayViewBinding<>(target, finder, source);
  }
}
