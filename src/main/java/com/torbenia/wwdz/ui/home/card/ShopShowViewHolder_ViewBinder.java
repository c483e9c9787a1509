/*
 * Butter Knife binding entry for ShopShowViewHolder: bind returns a new ShopShowViewHolderUnbinder
 * built from the target, the finder and the source.
 */
package com.torbenia.wwdz.ui.home.card;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ShopShowViewHolder_ViewBinder implements ViewBinder<ShopShowViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ShopShowViewHolder target, Object source) {
    return new ShopShowViewHolderUnbinder<>(target, finder, source);
  }
}
