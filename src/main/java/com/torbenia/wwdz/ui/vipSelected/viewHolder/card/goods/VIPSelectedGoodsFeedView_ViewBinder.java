/*
 * Butter Knife entry point for VIPSelectedGoodsFeedView; it delegates all the lookups to the
 * VIPSelectedGoodsFeedBinder constructor.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedGoodsFeedView_ViewBinder implements ViewBinder<VIPSelectedGoodsFeedView> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedGoodsFeedView target, Object source) {
    return new VIPSelectedGoodsFeedBinder<>(target, finder, source);
  }
}
