/*
 * Supplies butterknife with a binding for SupplementFragment by constructing a
 * SupplementFragmentBinding over the given target, finder and source.
 */
package com.torbenia.wwdz.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SupplementFragment_ViewBinder implements ViewBinder<SupplementFragment> {
  @Override
  public Unbinder bind(Finder finder, SupplementFragment target, Object source) {
    return new SupplementFragmentBinding<>(target, finder, source);
  }
}
