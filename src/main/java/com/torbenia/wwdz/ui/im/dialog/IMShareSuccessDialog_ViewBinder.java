/*
 * Binds an IMShareSuccessDialog to its views by returning a new IMShareSuccessDialogBinder as the
 * Unbinder for that target.
 */
package com.torbenia.wwdz.ui.im.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class IMShareSuccessDialog_ViewBinder implements ViewBinder<IMShareSuccessDialog> {
  @Override
  public Unbinder bind(Finder finder, IMShareSuccessDialog target, Object source) {
    return new IMShareSuccessDialogBinder<>(target, finder, source);
  }
}
