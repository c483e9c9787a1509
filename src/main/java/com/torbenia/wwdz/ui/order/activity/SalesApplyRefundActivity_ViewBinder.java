package com.torbenia.wwdz.ui.order.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class SalesApplyRefundActivity_ViewBinder implements ViewBinder<SalesApplyRefundActivity> {
  @Override
  public Unbinder bind(Finder finder, SalesApplyRefundActivity target, Object source) {
    return new SalesApplyRefundActivityUnbinder<>(target, finder, source);
  }
}
