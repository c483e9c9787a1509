package com.torbenia.wwdz.ui.live.link.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is handed to LiveUserOtherRoomWaitLinkViewUnbinder, which is also the Unbinder returned.
 */
public class LiveUserOtherRoomWaitLinkView_ViewBinder implements ViewBinder<LiveUserOtherRoomWaitLinkView> {
  @Override
  public Unbinder bind(Finder finder, final LiveUserOtherRoomWaitLinkView target, Object source) {
    return new LiveUserOtherRoomWaitLinkViewUnbinder<>(target, finder, source);
  }
}
