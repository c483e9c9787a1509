/*
 * ButterKnife view binder for LotteryOtherFragment that hands the target, finder and source to a
 * new LotteryOtherUnbinder.
 */
package com.torbenia.wwdz.ui.player.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LotteryOtherFragment_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.player.fragment.LotteryOtherFragment> {
  @Override
  public Unbinder bind(Finder finder, com.torbenia.wwdz.ui.player.fragment.LotteryOtherFragment target, Object source) {
    return new LotteryOtherUnbinder<>(target, finder, source);
  }
}
