/*
 * Serves as ButterKnife's ViewBinder for LiveRoomActivity, handing each bind call to a new
 * LiveRoomActivityBinder built from its arguments.
 */
package com.torbenia.wwdz.ui.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveRoomActivity_ViewBinder implements ViewBinder<LiveRoomActivity> {
  @Override
  public Unbinder bind(Finder finder, LiveRoomActivity target, Object source) {
    return new LiveRoomActivityBinder<>(target, finder, source);
  }
}
