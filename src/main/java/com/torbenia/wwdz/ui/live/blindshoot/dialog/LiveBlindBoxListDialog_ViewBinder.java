/*
 * Binds a LiveBlindBoxListDialog by constructing its unbinder, which performs the single view
 * lookup at once.
 */
package com.torbenia.wwdz.ui.live.blindshoot.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveBlindBoxListDialog_ViewBinder implements ViewBinder<LiveBlindBoxListDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveBlindBoxListDialog target, Object source) {
    return new LiveBlindBoxListDialogUnbinder<>(target, finder, source);
  }
}
