/*
 * Butter Knife entry point for GoodsTypeHolder: it returns a new GoodsTypeHolderBinder, built from
 * the holder, finder and source, as the binding's Unbinder.
 */
package com.torbenia.wwdz.ui.live.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GoodsTypeAdapter$GoodsTypeHolder_ViewBinder implements ViewBinder<GoodsTypeAdapter.GoodsTypeHolder> {
  @Override
  public Unbinder bind(Finder finder, GoodsTypeAdapter.GoodsTypeHolder target, Object source) {
    return new GoodsTypeHolderBinder<>(target, finder, source);
  }
}
