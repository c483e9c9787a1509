package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class BillingGoodsTypeDialog_ViewBinder implements ViewBinder<BillingGoodsTypeDialog> {
  @Override
  public Unbinder bind(Finder finder, BillingGoodsTypeDialog target, Object source) {
    // ButterKnife entry point that wires BillingGoodsTypeDialog's list view and close click.
    return new BillingGoodsTypeDialogBinder<>(target, finder, source);
  }
}
