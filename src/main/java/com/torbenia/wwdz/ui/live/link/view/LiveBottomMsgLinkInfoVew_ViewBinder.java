/*
 * ButterKnife ViewBinder for LiveBottomMsgLinkInfoVew; it returns a new
 * LiveBottomMsgLinkInfoViewUnbinder built from the target, the finder and the source object.
 */
package com.torbenia.wwdz.ui.live.link.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveBottomMsgLinkInfoVew_ViewBinder implements ViewBinder<LiveBottomMsgLinkInfoVew> {
  @Override
  public Unbinder bind(Finder finder, LiveBottomMsgLinkInfoVew target, Object source) {
    return new LiveBottomMsgLinkInfoViewUnbinder<>(target, finder, source);
  }
}
