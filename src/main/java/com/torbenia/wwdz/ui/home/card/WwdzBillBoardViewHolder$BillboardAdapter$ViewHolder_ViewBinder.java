/*
 * Answers ButterKnife's bind call for a billboard row ViewHolder by building a
 * WwdzBillBoardItemUnbinder. That constructor does the view lookups, and the new object is
 * returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.card;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzBillBoardViewHolder$BillboardAdapter$ViewHolder_ViewBinder implements ViewBinder<WwdzBillBoardViewHolder.BillboardAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WwdzBillBoardViewHolder.BillboardAdapter.ViewHolder target,
      Object source) {
    return new WwdzBillBoardItemUnbinder<>(target, finder, source);
  }
}
