/*
 * ButterKnife ViewBinder for LiveUserInRoomWaitLinkView; it returns a new
 * LiveUserInRoomWaitLinkViewUnbinder built from the target, the finder and the source object.
 */
package com.torbenia.wwdz.ui.live.link.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveUserInRoomWaitLinkView_ViewBinder implements ViewBinder<LiveUserInRoomWaitLinkView> {
  @Override
  public Unbinder bind(Finder finder, LiveUserInRoomWaitLinkView target, Object source) {
    return new LiveUserInRoomWaitLinkViewUnbinder<>(target, finder, source);
  }
}
