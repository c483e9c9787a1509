package com.torbenia.wwdz.ui.live.gift.fargment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands binding to LiveGiftPanelFragmentUnbinder, which finds the views and wires the clicks.
 */
public class LiveGiftPanelFragment_ViewBinder implements ViewBinder<LiveGiftPanelFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveGiftPanelFragment target, Object source) {
    return new LiveGiftPanelFragmentUnbinder<>(target, finder, source);
  }
}
