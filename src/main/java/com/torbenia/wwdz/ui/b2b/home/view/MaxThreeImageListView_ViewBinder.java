/*
 * When ButterKnife binds a MaxThreeImageListView, this creates a MaxThreeImageListViewBinding for
 * the target and source; its Unbinder releases the bound views.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MaxThreeImageListView_ViewBinder implements ViewBinder<MaxThreeImageListView> {
  @Override
  public Unbinder bind(Finder finder, MaxThreeImageListView target, Object source) {
    return new MaxThreeImageListViewBinding<>(target, finder, source);
  }
}
