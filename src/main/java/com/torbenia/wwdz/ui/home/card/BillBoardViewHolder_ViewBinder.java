/*
 * Butter Knife binding entry for BillBoardViewHolder: bind returns a new
 * BillBoardViewHolderUnbinder built from the target, the finder and the source.
 */
package com.torbenia.wwdz.ui.home.card;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class BillBoardViewHolder_ViewBinder implements ViewBinder<BillBoardViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BillBoardViewHolder target, Object source) {
    return new BillBoardViewHolderUnbinder<>(target, finder, source);
  }
}
