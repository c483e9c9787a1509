/*
 * Binding entry for LiveUserLinkAskStartDialog. bind hands the finder, dialog and view source to a
 * new LiveUserLinkAskStartDialogBinding and returns it as the Unbinder the caller releases later.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveUserLinkAskStartDialog_ViewBinder implements ViewBinder<LiveUserLinkAskStartDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveUserLinkAskStartDialog target, Object source) {
    return new LiveUserLinkAskStartDialogBinding<>(target, finder, source);
  }
}
