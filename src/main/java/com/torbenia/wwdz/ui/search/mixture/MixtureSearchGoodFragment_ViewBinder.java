/*
 * Supplies ButterKnife's view binder for this fragment; bind returns a new GoodFragmentBinding
 * made from the target, finder and source objects.
 */
package com.torbenia.wwdz.ui.search.mixture;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MixtureSearchGoodFragment_ViewBinder implements ViewBinder<MixtureSearchGoodFragment> {

  @Override
  public Unbinder bind(
      final Finder finder,
      final MixtureSearchGoodFragment target,
      final Object source) {
    return new GoodFragmentBinding<>(target, finder, source);
  }
}
