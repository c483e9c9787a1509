/*
 * Creates the binder that fills a CouponFragment's bound views from the given source and returns
 * it as an Unbinder.
 */
package com.torbenia.wwdz.ui.goods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CouponFragment_ViewBinder implements ViewBinder<CouponFragment> {
  @Override
  public Unbinder bind(Finder finder, CouponFragment target, Object source) {
    return new CouponFragmentBinder<>(target, finder, source);
  }
}
