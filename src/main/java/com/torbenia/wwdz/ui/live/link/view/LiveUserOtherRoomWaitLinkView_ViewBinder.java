package com.torbenia.wwdz.ui.live.link.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding is handed to LiveUserOtherRoomWaitLinkViewUnbinder, which is also the Unbinder returned.
 */
public class LiveUserOtherRoomWaitLinkView_ViewBinder implements ViewBinder<LiveUserOtherRoomWaitLinkView> {
  @Override
  public Unbinder bind(Finder finder, final LiveUserOtherRoomWaitLinkView target, Object source) {
    return new LiveUserOtherRoomWaitLinkViewUnbinder<>(target, finder, source);
  }
}
