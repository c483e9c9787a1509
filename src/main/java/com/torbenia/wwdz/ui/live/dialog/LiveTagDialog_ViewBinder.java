package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates a LiveTagDialogBinding for the target; its Unbinder undoes the view binding.
 */
public class LiveTagDialog_ViewBinder implements ViewBinder<LiveTagDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveTagDialog target, Object source) {
    return new LiveTagDialogBinding<>(target, finder, source);
  }
}
