package com.torbenia.wwdz.ui.live.userroom.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveHighExplainView_ViewBinder implements ViewBinder<LiveHighExplainView> {
  @Override
  public Unbinder bind(Finder finder, LiveHighExplainView target, Object source) {
    return new LiveHighExplainViewUnbinder<>(target, finder, source);
  }
}
