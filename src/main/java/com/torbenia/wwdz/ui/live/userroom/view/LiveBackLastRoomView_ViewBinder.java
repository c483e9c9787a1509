package com.torbenia.wwdz.ui.live.userroom.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveBackLastRoomView_ViewBinder implements ViewBinder<LiveBackLastRoomView> {
  @Override
  public Unbinder bind(Finder finder, LiveBackLastRoomView target, Object source) {
    return new LiveBackLastRoomViewUnbinder<>(target, finder, source);
  }
}
