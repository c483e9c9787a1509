/*
 * Binding for RecordSignTipDialog: bind returns a RecordSignTipDialogBinder, which injects the
 * target's views and unbinds them later.
 */
package com.torbenia.wwdz.ui.player.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RecordSignTipDialog_ViewBinder implements ViewBinder<RecordSignTipDialog> {
  @Override
  public Unbinder bind(Finder finder, RecordSignTipDialog target, Object source) {
    return new RecordSignTipDialogBinder<>(target, finder, source);
  }
}
