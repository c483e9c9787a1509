/*
 * Hands Butter Knife's finder, the target Promotion212GoodsCheckAdapter ViewHolder and its source
 * to a new Promotion212ViewHolderBinding, which is returned as the holder's Unbinder.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class Promotion212GoodsCheckAdapter$ViewHolder_ViewBinder implements ViewBinder<Promotion212GoodsCheckAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, Promotion212GoodsCheckAdapter.ViewHolder target, Object source) {
    return new Promotion212ViewHolderBinding<>(target, finder, source);
  }
}
