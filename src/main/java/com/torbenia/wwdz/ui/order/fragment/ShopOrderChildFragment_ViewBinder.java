package com.torbenia.wwdz.ui.order.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ShopOrderChildFragment_ViewBinder implements ViewBinder<ShopOrderChildFragment> {
  @Override
  public Unbinder bind(Finder finder, ShopOrderChildFragment target, Object source) {
    return new ShopOrderChildFragmentUnbinder<>(target, finder, source);
  }
}
