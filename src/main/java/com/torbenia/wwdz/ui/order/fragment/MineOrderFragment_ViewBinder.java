/*
 * Creates the ButterKnife binding for MineOrderFragment by returning a MineOrderFragmentUnbinder
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineOrderFragment_ViewBinder implements ViewBinder<MineOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, MineOrderFragment target, Object source) {
    return new MineOrderFragmentUnbinder<>(target, finder, source);
  }
}
