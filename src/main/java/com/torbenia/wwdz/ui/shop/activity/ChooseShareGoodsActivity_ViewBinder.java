/*
 * Gives ButterKnife a binder for ChooseShareGoodsActivity. bind wraps the target, finder and
 * source in a ChooseShareGoodsActivityUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChooseShareGoodsActivity_ViewBinder implements ViewBinder<ChooseShareGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, final ChooseShareGoodsActivity target, Object source) {
    return new ChooseShareGoodsActivityUnbinder<>(target, finder, source);
  }
}
