/*
 * Creates a LiveFansHolderViewBinding for the target view and returns it as that binding's
 * Unbinder.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveFansHolderView_ViewBinder implements ViewBinder<LiveFansHolderView> {
  @Override
  public Unbinder bind(Finder finder, LiveFansHolderView target, Object source) {
    return new LiveFansHolderViewBinding<>(target, finder, source);
  }
}
