/*
 * Binding entry for LiveUserLinkSoonDialog. bind passes the finder, dialog and view source to a
 * new LiveUserLinkSoonDialogBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveUserLinkSoonDialog_ViewBinder implements ViewBinder<LiveUserLinkSoonDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveUserLinkSoonDialog target, Object source) {
    return new LiveUserLinkSoonDialogBinding<>(target, finder, source);
  }
}
