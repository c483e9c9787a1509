/*
 * Supplies the ButterKnife view binder for the category chip holder, passing the target, finder
 * and source to a CategoryHolderBinder that serves as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NewLiveGoodsListCategoryAdapter$CategoryViewHolder_ViewBinder implements ViewBinder<NewLiveGoodsListCategoryAdapter.CategoryViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewLiveGoodsListCategoryAdapter.CategoryViewHolder target, Object source) {
    return new CategoryHolderBinder<>(target, finder, source);
  }
}
