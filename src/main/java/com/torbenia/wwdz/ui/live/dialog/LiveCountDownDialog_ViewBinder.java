/*
 * Lets ButterKnife bind LiveCountDownDialog views: bind returns a new LiveCountDownDialogBinder
 * built from target, finder and source.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveCountDownDialog_ViewBinder implements ViewBinder<LiveCountDownDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveCountDownDialog target, Object source) {
    return new LiveCountDownDialogBinder<>(target, finder, source);
  }
}
