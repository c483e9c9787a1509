/*
 * ViewBinder for NirvanaLiveOlderModelHolder. bind does the lookup by constructing the unbinder
 * and returns that unbinder.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaLiveOlderModelHolder_ViewBinder implements ViewBinder<NirvanaLiveOlderModelHolder> {
  @Override
  public Unbinder bind(Finder finder, NirvanaLiveOlderModelHolder target, Object source) {
    return new NirvanaLiveOlderModelHolderUnbinder<>(target, finder, source);
  }
}
