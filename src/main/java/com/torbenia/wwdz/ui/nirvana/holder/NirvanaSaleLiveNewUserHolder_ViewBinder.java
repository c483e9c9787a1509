/*
 * ViewBinder for NirvanaSaleLiveNewUserHolder. bind performs the field lookup through the
 * unbinder's constructor and returns the unbinder.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaSaleLiveNewUserHolder_ViewBinder implements ViewBinder<NirvanaSaleLiveNewUserHolder> {
  @Override
  public Unbinder bind(Finder finder, NirvanaSaleLiveNewUserHolder target, Object source) {
    return new NirvanaSaleLiveNewUserHolderUnbinder<>(target, finder, source);
  }
}
