/*
 * Connects BlindBoxGoodsListView to ButterKnife by returning a GoodsListBinder, which fills the
 * list view's bound fields.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BlindBoxGoodsListView_ViewBinder implements ViewBinder<BlindBoxGoodsListView> {
  @Override
  public Unbinder bind(Finder finder, BlindBoxGoodsListView target, Object source) {
    return new GoodsListBinder<>(target, finder, source);
  }
}
