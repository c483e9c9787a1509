package com.torbenia.wwdz.ui.order.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns the binding object that attaches the annotated views of BuyerOrderActivity from the
 * source.
 */
public class BuyerOrderActivity_ViewBinder implements ViewBinder<BuyerOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, BuyerOrderActivity target, Object source) {
    return new BuyerOrderActivity_ViewBinding<>(target, finder, source);
  }
}
