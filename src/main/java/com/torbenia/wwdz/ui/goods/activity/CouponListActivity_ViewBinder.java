/*
 * Butter Knife entry point for CouponListActivity: bind returns a CouponListUnbinder made from the
 * target, finder and source.
 */
package com.torbenia.wwdz.ui.goods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponListActivity_ViewBinder implements ViewBinder<CouponListActivity> {

  @Override
  public Unbinder bind(Finder finder, CouponListActivity target, Object source) {
    return new CouponListUnbinder<>(target, finder, source);
  }
}
