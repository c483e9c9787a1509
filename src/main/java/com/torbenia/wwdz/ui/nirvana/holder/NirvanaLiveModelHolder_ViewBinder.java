/*
 * ViewBinder for NirvanaLiveModelHolder. bind builds the unbinder, whose constructor assigns the
 * field, and returns it.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaLiveModelHolder_ViewBinder implements ViewBinder<NirvanaLiveModelHolder> {
  @Override
  public Unbinder bind(Finder finder, NirvanaLiveModelHolder target, Object source) {
    return new NirvanaLiveModelHolderUnbinder<>(target, finder, source);
  }
}
