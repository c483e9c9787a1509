/*
 * Butter Knife's ViewBinder for DrawDetailDialog, which hands the target, finder and source to a
 * new DrawDetailDialogUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DrawDetailDialog_ViewBinder implements ViewBinder<DrawDetailDialog> {
  @Override
  public Unbinder bind(Finder finder, DrawDetailDialog target, Object source) {
    return new DrawDetailDialogUnbinder<>(target, finder, source);
  }
}
