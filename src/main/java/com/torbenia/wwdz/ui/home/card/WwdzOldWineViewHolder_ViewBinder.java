/*
 * Gives ButterKnife an OldWineViewHolderBinder for a WwdzOldWineViewHolder, built from the same
 * target, finder and source.
 */
package com.torbenia.wwdz.ui.home.card;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzOldWineViewHolder_ViewBinder implements ViewBinder<WwdzOldWineViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WwdzOldWineViewHolder target, Object source) {
    return new OldWineViewHolderBinder<>(target, finder, source);
  }
}
