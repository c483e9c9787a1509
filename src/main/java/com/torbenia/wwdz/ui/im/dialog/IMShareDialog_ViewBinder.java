/*
 * Binds an IMShareDialog to its views by returning a new IMShareDialogBinder as the Unbinder.
 */
package com.torbenia.wwdz.ui.im.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class IMShareDialog_ViewBinder implements ViewBinder<IMShareDialog> {
  @Override
  public Unbinder bind(Finder finder, IMShareDialog target, Object source) {
    return new IMShareDialogBinder<>(target, finder, source);
  }
}
