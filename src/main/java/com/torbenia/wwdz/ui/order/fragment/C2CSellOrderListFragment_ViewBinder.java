/*
 * Butter Knife binder for C2CSellOrderListFragment; bind returns a new unbinder built from the
 * target, finder and source, which the caller keeps for unbinding.
 */
package com.torbenia.wwdz.ui.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class C2CSellOrderListFragment_ViewBinder implements ViewBinder<C2CSellOrderListFragment> {
  @Override
  public Unbinder bind(Finder finder, C2CSellOrderListFragment target, Object source) {
    return new C2CSellOrderListFragmentUnbinder<>(target, finder, source);
  }
}
