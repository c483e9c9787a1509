/*
 * Butter Knife binder for SaleOrderFragment; bind wraps the target, finder and source in a new
 * unbinder and returns it for later unbinding.
 */
package com.torbenia.wwdz.ui.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SaleOrderFragment_ViewBinder implements ViewBinder<SaleOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, SaleOrderFragment target, Object source) {
    return new SaleOrderFragmentUnbinder<>(target, finder, source);
  }
}
