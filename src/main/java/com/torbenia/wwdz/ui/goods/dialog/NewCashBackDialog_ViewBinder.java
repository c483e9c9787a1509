/*
 * ButterKnife ViewBinder for NewCashBackDialog; bind passes target, finder and source to a
 * NewCashBackDialog_Unbinder and returns it.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NewCashBackDialog_ViewBinder implements ViewBinder<NewCashBackDialog> {
  @Override
  public Unbinder bind(Finder finder, NewCashBackDialog target, Object source) {
    return new NewCashBackDialog_Unbinder<>(target, finder, source);
  }
}
