package com.torbenia.wwdz.ui.live.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds LiveRoomActivity's annotated views through its generated binder.
 */
public class LiveRoomActivity_ViewBinder implements ViewBinder<LiveRoomActivity> {
  @Override
  public Unbinder bind(Finder finder, LiveRoomActivity target, Object source) {
    return new LiveRoomActivityBinder<>(target, finder, source);
  }
}
