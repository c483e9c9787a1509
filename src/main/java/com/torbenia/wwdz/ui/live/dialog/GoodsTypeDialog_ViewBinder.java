package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands binding of the dialog's annotated views to GoodsTypeDialogBinding.
 */
public class GoodsTypeDialog_ViewBinder implements ViewBinder<GoodsTypeDialog> {
  @Override
  public Unbinder bind(Finder finder, GoodsTypeDialog target, Object source) {
    return new GoodsTypeDialogBinding<>(target, finder, source);
  }
}
