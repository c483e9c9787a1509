package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Each call returns a new LiveDetailDialogBinder for this target, finder and source.
 */
public class LiveDetailDialog_ViewBinder implements ViewBinder<LiveDetailDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveDetailDialog target, Object source) {
    return new LiveDetailDialogBinder<>(target, finder, source);
  }
}
