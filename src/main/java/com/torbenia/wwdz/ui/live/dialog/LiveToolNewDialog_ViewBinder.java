/*
 * Binds LiveToolNewDialog's views by returning a LiveToolNewDialogBinding for the target and
 * source; that binding is the Unbinder that later releases them.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveToolNewDialog_ViewBinder implements ViewBinder<LiveToolNewDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveToolNewDialog target, Object source) {
    return new LiveToolNewDialogBinding<>(target, finder, source);
  }
}
