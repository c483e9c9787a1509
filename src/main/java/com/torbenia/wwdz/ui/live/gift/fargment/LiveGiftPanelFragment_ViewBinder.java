/*
 * Gives ButterKnife's bind call for LiveGiftPanelFragment to a new LiveGiftPanelFragmentUnbinder,
 * which does every lookup and listener setup, and returns it for unbinding.
 */
package com.torbenia.wwdz.ui.live.gift.fargment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveGiftPanelFragment_ViewBinder implements ViewBinder<LiveGiftPanelFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveGiftPanelFragment target, Object source) {
    return new LiveGiftPanelFragmentUnbinder<>(target, finder, source);
  }
}
