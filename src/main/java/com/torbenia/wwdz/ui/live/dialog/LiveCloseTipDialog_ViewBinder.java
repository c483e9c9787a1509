package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Each call returns a new LiveCloseTipDialogBinder for this target, finder and source.
 */
public class LiveCloseTipDialog_ViewBinder implements ViewBinder<LiveCloseTipDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveCloseTipDialog target, Object source) {
    return new LiveCloseTipDialogBinder<>(target, finder, source);
  }
}
