/*
 * Serves as the ViewBinder for LuckyBagPropertyFragment by constructing the unbinder, whose
 * constructor does all view lookups.
 */
package com.torbenia.wwdz.ui.live.cashbag.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LuckyBagPropertyFragment_ViewBinder implements ViewBinder<LuckyBagPropertyFragment> {
  @Override
  public Unbinder bind(Finder finder, LuckyBagPropertyFragment target, Object source) {
    return new LuckyBagPropertyFragmentUnbinder<>(target, finder, source);
  }
}
