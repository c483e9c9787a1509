package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates a LiveSubsidyDialogBinding for the target; its Unbinder undoes the view binding.
 */
public class LiveSubsidyDialog_ViewBinder implements ViewBinder<LiveSubsidyDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveSubsidyDialog target, Object source) {
    return new LiveSubsidyDialogBinding<>(target, finder, source);
  }
}
