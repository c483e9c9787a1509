package com.torbenia.wwdz.ui.goods.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class PayResultCashBackView_ViewBinder implements ViewBinder<PayResultCashBackView> {
  @Override
  public Unbinder bind(Finder finder, PayResultCashBackView obj, Object source) {
    return new PayResultCashBackViewBinder<>(obj, finder, source);
  }
}
