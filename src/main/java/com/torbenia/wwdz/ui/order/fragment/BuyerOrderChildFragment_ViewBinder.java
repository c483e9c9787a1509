package com.torbenia.wwdz.ui.order.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds BuyerOrderChildFragment's views by delegating to BuyerOrderChildFragmentUnbinder. The
 * returned Unbinder releases them.
 */
public class BuyerOrderChildFragment_ViewBinder implements ViewBinder<BuyerOrderChildFragment> {
  @Override
  public Unbinder bind(Finder finder, BuyerOrderChildFragment target, Object source) {
    return new BuyerOrderChildFragmentUnbinder<>(target, finder, source);
  }
}
