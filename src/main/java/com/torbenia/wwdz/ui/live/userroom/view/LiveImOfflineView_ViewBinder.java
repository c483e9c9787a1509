/*
 * Supplies the view-binding hook for LiveImOfflineView by returning a new unbinder for the target,
 * finder and source.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveImOfflineView_ViewBinder implements ViewBinder<LiveImOfflineView> {
  @Override
  public Unbinder bind(Finder finder, LiveImOfflineView target, Object source) {
    return new LiveImOfflineViewUnbinder<>(target, finder, source);
  }
}
