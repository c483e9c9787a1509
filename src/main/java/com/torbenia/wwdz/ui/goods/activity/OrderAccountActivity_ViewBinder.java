package com.torbenia.wwdz.ui.goods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for OrderAccountActivity; binding and unbinding are handed to
 * OrderAccountUnbinder.
 */
public final class OrderAccountActivity_ViewBinder implements ViewBinder<OrderAccountActivity> {

  @Override
  public Unbinder bind(Finder finder, OrderAccountActivity target, Object source) {
    // The class binds no views (they are built in code), so there is nothing to bind.
    return Unbinder.EMPTY;
  }
}
