package com.torbenia.wwdz.ui.live.userroomv2.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns a LiveBlindShotHeaderView_ViewBinder2 for the target as the Unbinder.
 */
public class LiveBlindShotHeaderView_ViewBinder implements ViewBinder<LiveBlindShotHeaderView> {
  @Override
  public Unbinder bind(Finder finder, LiveBlindShotHeaderView target, Object source) {
    return new LiveBlindShotHeaderView_ViewBinder2<LiveBlindShotHeaderView>(target, finder, source);
  }
}
