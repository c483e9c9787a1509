/*
 * Butter Knife entry point for BillingGoodsTypeDialog: every bind call wraps the target, finder
 * and source in a fresh BillingGoodsTypeDialogBinder returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BillingGoodsTypeDialog_ViewBinder implements ViewBinder<BillingGoodsTypeDialog> {
  @Override
  public Unbinder bind(Finder finder, BillingGoodsTypeDialog target, Object source) {
    return new BillingGoodsTypeDialogBinder<>(target, finder, source);
  }
}
