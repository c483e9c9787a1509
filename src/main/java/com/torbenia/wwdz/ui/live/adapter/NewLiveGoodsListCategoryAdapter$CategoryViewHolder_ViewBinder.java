package com.torbenia.wwdz.ui.live.adapter;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * ButterKnife binder for CategoryViewHolder. Binding is handed to CategoryHolderBinder.
 */
public class NewLiveGoodsListCategoryAdapter$CategoryViewHolder_ViewBinder implements ViewBinder<NewLiveGoodsListCategoryAdapter.CategoryViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewLiveGoodsListCategoryAdapter.CategoryViewHolder target, Object source) {
    return new CategoryHolderBinder<>(target, finder, source);
  }
}
