package com.torbenia.wwdz.ui.home.card;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Each bind of the card holder builds a BillBoardViewHolderBinder with target, finder and source.
 */
public class WwdzBillBoardViewHolder_ViewBinder implements ViewBinder<WwdzBillBoardViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WwdzBillBoardViewHolder target, Object source) {
    return new BillBoardViewHolderBinder<>(target, finder, source);
  }
}
