/*
 * ViewBinder for NirvanaSaleSpecialPositionHolder. bind creates the unbinder, whose constructor
 * assigns the field, and returns it.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaSaleSpecialPositionHolder_ViewBinder implements ViewBinder<NirvanaSaleSpecialPositionHolder> {
  @Override
  public Unbinder bind(Finder finder, NirvanaSaleSpecialPositionHolder target, Object source) {
    return new NirvanaSaleSpecialPositionHolderUnbinder<>(target, finder, source);
  }
}
