package com.torbenia.wwdz.ui.home.card;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Each bind builds an OldWineViewHolderBinder with target, finder and source.
 */
public class WwdzOldWineViewHolder_ViewBinder implements ViewBinder<WwdzOldWineViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WwdzOldWineViewHolder target, Object source) {
    return new OldWineViewHolderBinder<>(target, finder, source);
  }
}
