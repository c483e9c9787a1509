package com.torbenia.wwdz.ui.player.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands this activity's view binding to ShopFansManagerBinder.
 */
public class ShopFansManagerActivity_ViewBinder implements ViewBinder<ShopFansManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopFansManagerActivity target, Object source) {
    return new ShopFansManagerBinder<>(target, finder, source);
  }
}
