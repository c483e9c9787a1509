/*
 * Binds PreviewGoodsRemindDialog's views by returning a PreviewGoodsRemindDialogBinding, which is
 * the Unbinder used to release them.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PreviewGoodsRemindDialog_ViewBinder implements ViewBinder<PreviewGoodsRemindDialog> {
  @Override
  public Unbinder bind(Finder finder, PreviewGoodsRemindDialog target, Object source) {
    return new PreviewGoodsRemindDialogBinding<>(target, finder, source);
  }
}
