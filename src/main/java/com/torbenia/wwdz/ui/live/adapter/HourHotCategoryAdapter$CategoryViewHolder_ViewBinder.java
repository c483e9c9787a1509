/*
 * Butter Knife entry point for CategoryViewHolder: it returns a new HourHotCategoryHolderBinder,
 * built from the holder, finder and source, as the binding's Unbinder.
 */
package com.torbenia.wwdz.ui.live.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HourHotCategoryAdapter$CategoryViewHolder_ViewBinder implements ViewBinder<HourHotCategoryAdapter.CategoryViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HourHotCategoryAdapter.CategoryViewHolder target, Object source) {
    return new HourHotCategoryHolderBinder<>(target, finder, source);
  }
}
