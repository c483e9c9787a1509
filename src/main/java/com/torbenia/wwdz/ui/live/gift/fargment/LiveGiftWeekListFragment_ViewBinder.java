/*
 * Gives ButterKnife's bind call for LiveGiftWeekListFragment to a new
 * LiveGiftWeekListFragmentUnbinder, which sets the fields, and returns it for later unbinding.
 */
package com.torbenia.wwdz.ui.live.gift.fargment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveGiftWeekListFragment_ViewBinder implements ViewBinder<LiveGiftWeekListFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveGiftWeekListFragment target, Object source) {
    return new LiveGiftWeekListFragmentUnbinder<>(target, finder, source);
  }
}
