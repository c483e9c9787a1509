/*
 * ButterKnife uses this entry point for ShopItemView; it builds a ShopItemView_ViewBinding, which
 * fills the target's fields from the source.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopItemView_ViewBinder implements ViewBinder<ShopItemView> {
  @Override
  public Unbinder bind(final Finder finder, final ShopItemView target, Object source) {
    return new ShopItemView_ViewBinding<>(target, finder, source);
  }
}
