/*
 * ButterKnife ViewBinder for OrderFinishTaskDialog; bind passes target, finder and source to an
 * OrderFinishTaskDialog_Unbinder and returns it.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OrderFinishTaskDialog_ViewBinder implements ViewBinder<OrderFinishTaskDialog> {
  @Override
  public Unbinder bind(Finder finder, OrderFinishTaskDialog target, Object source) {
    return new OrderFinishTaskDialog_Unbinder<>(target, finder, source);
  }
}
