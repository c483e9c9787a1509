package com.torbenia.wwdz.ui.live.link.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveUserRightLinkView_ViewBinder implements ViewBinder<LiveUserRightLinkView> {
  @Override
  public Unbinder bind(Finder finder, final LiveUserRightLinkView target, Object source) {
    return new LiveUserRightLinkViewUnbinder<>(target, finder, source);
  }
}
