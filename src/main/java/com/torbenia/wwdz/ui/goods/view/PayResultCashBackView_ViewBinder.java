package com.torbenia.wwdz.ui.goods.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point for PayResultCashBackView: bind passes the view, finder and source to
 * PayResultCashBackViewBinder and returns that object as the Unbinder.
 */
public class PayResultCashBackView_ViewBinder implements ViewBinder<PayResultCashBackView> {
  @Override
  public Unbinder bind(Finder finder, PayResultCashBackView obj, Object source) {
    return new PayResultCashBackViewBinder<>(obj, finder, source);
  }
}
