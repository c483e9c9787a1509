/*
 * Connects ButterKnife to the refund activity: bind passes target, finder and source to a new
 * SalesApplyRefundActivityUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SalesApplyRefundActivity_ViewBinder implements ViewBinder<SalesApplyRefundActivity> {
  @Override
  public Unbinder bind(Finder finder, SalesApplyRefundActivity target, Object source) {
    return new SalesApplyRefundActivityUnbinder<>(target, finder, source);
  }
}
