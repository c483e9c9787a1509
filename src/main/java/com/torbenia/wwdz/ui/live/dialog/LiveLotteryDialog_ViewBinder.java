/*
 * Hands ButterKnife's binding of the dialog's views and click handler to LiveLotteryDialogBinder,
 * built from target, finder and source.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveLotteryDialog_ViewBinder implements ViewBinder<LiveLotteryDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveLotteryDialog target, Object source) {
    return new LiveLotteryDialogBinder<>(target, finder, source);
  }
}
