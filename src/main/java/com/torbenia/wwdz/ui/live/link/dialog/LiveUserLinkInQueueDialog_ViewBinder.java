/*
 * Binding entry for LiveUserLinkInQueueDialog. bind passes the finder, dialog and view source to a
 * new LiveUserLinkInQueueDialogBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveUserLinkInQueueDialog_ViewBinder implements ViewBinder<LiveUserLinkInQueueDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveUserLinkInQueueDialog target, Object source) {
    return new LiveUserLinkInQueueDialogBinding<>(target, finder, source);
  }
}
