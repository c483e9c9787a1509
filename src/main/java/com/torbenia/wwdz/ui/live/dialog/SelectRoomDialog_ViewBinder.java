/*
 * Binds SelectRoomDialog's views by returning a SelectRoomDialogBinding, which is the Unbinder
 * used to release them later.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SelectRoomDialog_ViewBinder implements ViewBinder<SelectRoomDialog> {
  @Override
  public Unbinder bind(Finder finder, SelectRoomDialog target, Object source) {
    return new SelectRoomDialogBinding<>(target, finder, source);
  }
}
