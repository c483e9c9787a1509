/*
 * ButterKnife's entry point for the dialog: each bind call builds a new binder, which does all the
 * wiring and is returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.immerse.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ImmersivePriceRecordDialog_ViewBinder implements ViewBinder<ImmersivePriceRecordDialog> {
  @Override
  public Unbinder bind(Finder finder, ImmersivePriceRecordDialog target, Object source) {
    return new ImmersivePriceRecordDialogBinder<>(target, finder, source);
  }
}
