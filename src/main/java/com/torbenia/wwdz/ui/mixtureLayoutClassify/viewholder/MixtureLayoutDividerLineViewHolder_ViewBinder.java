/*
 * Adapts the divider holder to ButterKnife's ViewBinder interface, handing each bind call to a new
 * binder that sets the holder's field at construction.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MixtureLayoutDividerLineViewHolder_ViewBinder implements ViewBinder<MixtureLayoutDividerLineViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MixtureLayoutDividerLineViewHolder target, Object source) {
    return new MixtureLayoutDividerLineViewHolderBinder<>(target, finder, source);
  }
}
