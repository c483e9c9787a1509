package com.torbenia.wwdz.ui.live.link.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveBottomMsgLinkInfoVew_ViewBinder implements ViewBinder<LiveBottomMsgLinkInfoVew> {
  @Override
  public Unbinder bind(Finder finder, LiveBottomMsgLinkInfoVew target, Object source) {
    // Creates the unbinder for this target from the given finder and source.
    return new LiveBottomMsgLinkInfoViewUnbinder<>(target, finder, source);
  }
}
