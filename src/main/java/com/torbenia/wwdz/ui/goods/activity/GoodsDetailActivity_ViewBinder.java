/*
 * Butter Knife entry point for GoodsDetailActivity: bind returns a GoodsDetailUnbinder made from
 * the target, finder and source.
 */
package com.torbenia.wwdz.ui.goods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDetailActivity_ViewBinder implements ViewBinder<GoodsDetailActivity> {

  @Override
  public Unbinder bind(Finder finder, GoodsDetailActivity target, Object source) {
    return new GoodsDetailUnbinder<>(target, finder, source);
  }
}
