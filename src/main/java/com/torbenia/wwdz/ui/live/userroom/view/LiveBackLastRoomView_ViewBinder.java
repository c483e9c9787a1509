/*
 * Supplies the view-binding hook for LiveBackLastRoomView by returning a new unbinder built from
 * the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveBackLastRoomView_ViewBinder implements ViewBinder<LiveBackLastRoomView> {
  @Override
  public Unbinder bind(Finder finder, LiveBackLastRoomView target, Object source) {
    return new LiveBackLastRoomViewUnbinder<>(target, finder, source);
  }
}
