/*
 * A Butter Knife view binder for GoodsTypeDialog that hands target, finder and source to
 * GoodsTypeDialogBinding, which is returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GoodsTypeDialog_ViewBinder implements ViewBinder<GoodsTypeDialog> {
  @Override
  public Unbinder bind(Finder finder, GoodsTypeDialog target, Object source) {
    return new GoodsTypeDialogBinding<>(target, finder, source);
  }
}
