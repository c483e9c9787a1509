/*
 * Creates the ButterKnife view binding for NirvanaContainerFragment by constructing
 * NirvanaContainerFragmentViewBinding with the target, finder and source.
 */
package com.torbenia.wwdz.ui.nirvana;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaContainerFragment_ViewBinder implements ViewBinder<NirvanaContainerFragment> {
  @Override
  public Unbinder bind(Finder finder, NirvanaContainerFragment target, Object source) {
    return new NirvanaContainerFragmentViewBinding<>(target, finder, source);
  }
}
