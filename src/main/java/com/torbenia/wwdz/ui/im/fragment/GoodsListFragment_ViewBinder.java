package com.torbenia.wwdz.ui.im.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class GoodsListFragment_ViewBinder implements ViewBinder<GoodsListFragment> {
  @Override
  public Unbinder bind(Finder finder, GoodsListFragment target, Object source) {
    // Delegates all binding to the unbinder, which holds the target until unbound.
    return new GoodsListFragmentUnbinder<>(target, finder, source);
  }
}
