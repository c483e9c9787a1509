/*
 * Links ButterKnife to ShopManagerActivity: bind creates a ShopManagerActivity_ViewBinding for the
 * target and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopManagerActivity_ViewBinder implements ViewBinder<ShopManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopManagerActivity target, Object source) {
    return new ShopManagerActivity_ViewBinding<>(target, finder, source);
  }
}
