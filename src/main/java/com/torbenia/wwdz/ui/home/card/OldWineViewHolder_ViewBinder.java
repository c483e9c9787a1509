/*
 * Butter Knife binding entry for OldWineViewHolder: bind returns a new OldWineViewHolderUnbinder
 * built from the target, the finder and the source.
 */
package com.torbenia.wwdz.ui.home.card;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class OldWineViewHolder_ViewBinder implements ViewBinder<OldWineViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OldWineViewHolder target, Object source) {
    return new OldWineViewHolderUnbinder<>(target, finder, source);
  }
}
