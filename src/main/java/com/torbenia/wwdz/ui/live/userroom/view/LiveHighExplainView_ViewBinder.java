package com.torbenia.wwdz.ui.live.userroom.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveHighExplainView_ViewBinder implements ViewBinder<LiveHighExplainView> {
  @Override
  public Unbinder bind(Finder finder, LiveHighExplainView target, Object source) {
    return new LiveHighExplainViewUnbinder<>(target, finder, source);
  }
}
