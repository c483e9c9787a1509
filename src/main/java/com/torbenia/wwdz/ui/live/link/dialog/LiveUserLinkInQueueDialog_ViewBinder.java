package com.torbenia.wwdz.ui.live.link.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns the binding as an Unbinder, which must be kept to detach listeners later.
 */
public class LiveUserLinkInQueueDialog_ViewBinder implements ViewBinder<LiveUserLinkInQueueDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveUserLinkInQueueDialog target, Object source) {
    return new LiveUserLinkInQueueDialogBinding<>(target, finder, source);
  }
}
