/*
 * ButterKnife view binder that returns a GoodsEditDialogBinding, which binds the dialog's
 * annotated views from the given source.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GoodsEditDialog_ViewBinder implements ViewBinder<GoodsEditDialog> {
  @Override
  public Unbinder bind(final Finder finder, final GoodsEditDialog target, Object source) {
    return new GoodsEditDialogBinding<>(target, finder, source);
  }
}
