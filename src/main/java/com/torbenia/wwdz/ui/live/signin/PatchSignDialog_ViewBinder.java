/*
 * Binds a PatchSignDialog by building a PatchSignDialogUnbinder, whose constructor does all the
 * lookups and click wiring, and returning it.
 */
package com.torbenia.wwdz.ui.live.signin;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PatchSignDialog_ViewBinder implements ViewBinder<PatchSignDialog> {
  @Override
  public Unbinder bind(Finder finder, PatchSignDialog target, Object source) {
    return new PatchSignDialogUnbinder<>(target, finder, source);
  }
}
