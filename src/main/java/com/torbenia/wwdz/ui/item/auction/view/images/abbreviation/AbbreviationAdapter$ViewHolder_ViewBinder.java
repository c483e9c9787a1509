/*
 * Gives ButterKnife a way to bind an AbbreviationAdapter.ViewHolder by building its view binding,
 * which does every lookup in its constructor.
 */
package com.torbenia.wwdz.ui.item.auction.view.images.abbreviation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AbbreviationAdapter$ViewHolder_ViewBinder implements ViewBinder<AbbreviationAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AbbreviationAdapter.ViewHolder target, Object source) {
    return new AbbreviationAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
