package com.torbenia.wwdz.ui.order.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binder for the fragment's annotated views; the returned Unbinder releases those bindings.
 */
public class SaleOrderFragment_ViewBinder implements ViewBinder<SaleOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, SaleOrderFragment target, Object source) {
    return new SaleOrderFragment_ViewBinding<>(target, finder, source);
  }
}
