package com.torbenia.wwdz.ui.live.link.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveAnchorRightLinkView_ViewBinder implements ViewBinder<LiveAnchorRightLinkView> {
  @Override
  public Unbinder bind(Finder finder, LiveAnchorRightLinkView target, Object source) {
    // Creates the unbinder for this target from the given finder and source.
    return new LiveAnchorRightLinkUnbinder<>(target, finder, source);
  }
}
