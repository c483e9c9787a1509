/*
 * Binds an ApplyCashBackDialog by building an ApplyCashBackDialogBinder from the target, finder
 * and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.order.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ApplyCashBackDialog_ViewBinder implements ViewBinder<ApplyCashBackDialog> {
  @Override
  public Unbinder bind(Finder finder, ApplyCashBackDialog target, Object source) {
    return new ApplyCashBackDialogBinder<ApplyCashBackDialog>(target, finder, source);
  }
}
