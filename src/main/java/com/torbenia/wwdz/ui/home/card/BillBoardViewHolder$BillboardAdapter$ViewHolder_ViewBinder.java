/*
 * Butter Knife binding entry for the billboard row ViewHolder: bind returns a new
 * BillBoardItemUnbinder built from the row holder, the finder and the source.
 */
package com.torbenia.wwdz.ui.home.card;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class BillBoardViewHolder$BillboardAdapter$ViewHolder_ViewBinder implements ViewBinder<BillBoardViewHolder.BillboardAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BillBoardViewHolder.BillboardAdapter.ViewHolder target, Object source) {
    return new BillBoardItemUnbinder<>(target, finder, source);
  }
}
