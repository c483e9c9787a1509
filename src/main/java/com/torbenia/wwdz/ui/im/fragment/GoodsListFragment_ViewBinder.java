/*
 * Supplies the ButterKnife view binder for GoodsListFragment; bind passes target, finder and
 * source into a new GoodsListFragmentUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.im.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GoodsListFragment_ViewBinder implements ViewBinder<GoodsListFragment> {
  @Override
  public Unbinder bind(Finder finder, GoodsListFragment target, Object source) {
    return new GoodsListFragmentUnbinder<>(target, finder, source);
  }
}
