/*
 * Butter Knife view binder for ShopFansManagerActivity. bind returns a new ShopFansManagerBinder
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopFansManagerActivity_ViewBinder implements ViewBinder<ShopFansManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopFansManagerActivity target, Object source) {
    return new ShopFansManagerBinder<>(target, finder, source);
  }
}
