package com.torbenia.wwdz.ui.live.view.rechead;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveDotaCardView_ViewBinder implements ViewBinder<LiveDotaCardView> {
  @Override
  public Unbinder bind(Finder finder, LiveDotaCardView target, Object source) {
    // Binding is handed to a new unbinder per call, built from target, finder and source.
    return new LiveDotaCardViewUnbinder<>(target, finder, source);
  }
}
