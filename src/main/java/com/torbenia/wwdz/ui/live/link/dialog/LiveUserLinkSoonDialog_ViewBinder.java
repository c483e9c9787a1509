package com.torbenia.wwdz.ui.live.link.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns the binding as an Unbinder, which must be kept to detach listeners later.
 */
public class LiveUserLinkSoonDialog_ViewBinder implements ViewBinder<LiveUserLinkSoonDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveUserLinkSoonDialog target, Object source) {
    return new LiveUserLinkSoonDialogBinding<>(target, finder, source);
  }
}
