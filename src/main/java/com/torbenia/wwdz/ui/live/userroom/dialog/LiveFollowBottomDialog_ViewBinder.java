/*
 * Lets ButterKnife bind a LiveFollowBottomDialog by constructing its unbinder, which looks up
 * views and sets the follow listener.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveFollowBottomDialog_ViewBinder implements ViewBinder<LiveFollowBottomDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveFollowBottomDialog target, Object source) {
    return new LiveFollowBottomDialogUnbinder<>(target, finder, source);
  }
}
