/*
 * Butter Knife view binder for C2CSellOrderListActivity: bind passes target, finder and source to
 * a new C2CSellOrderListActivityBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class C2CSellOrderListActivity_ViewBinder implements ViewBinder<C2CSellOrderListActivity> {
  @Override
  public Unbinder bind(Finder finder, C2CSellOrderListActivity target, Object source) {
    return new C2CSellOrderListActivityBinding<>(target, finder, source);
  }
}
