/*
 * Returns a BillBoardViewHolderBinder for a WwdzBillBoardViewHolder, passing it the target, finder
 * and source unchanged.
 */
package com.torbenia.wwdz.ui.home.card;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzBillBoardViewHolder_ViewBinder implements ViewBinder<WwdzBillBoardViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WwdzBillBoardViewHolder target, Object source) {
    return new BillBoardViewHolderBinder<>(target, finder, source);
  }
}
