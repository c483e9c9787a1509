/*
 * Binds a NameCardDialog to its views by returning a new NameCardDialogBinder as the Unbinder for
 * that target.
 */
package com.torbenia.wwdz.ui.im.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NameCardDialog_ViewBinder implements ViewBinder<NameCardDialog> {
  @Override
  public Unbinder bind(Finder finder, NameCardDialog target, Object source) {
    return new NameCardDialogBinder<>(target, finder, source);
  }
}
