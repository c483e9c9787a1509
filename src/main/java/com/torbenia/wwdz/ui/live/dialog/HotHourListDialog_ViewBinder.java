/*
 * Binds a HotHourListDialog by returning a new HotHourListDialogBinding built from the target, the
 * view finder and the source object.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HotHourListDialog_ViewBinder implements ViewBinder<HotHourListDialog> {
  @Override
  public Unbinder bind(Finder finder, HotHourListDialog target, Object source) {
    return new HotHourListDialogBinding<>(target, finder, source);
  }
}
