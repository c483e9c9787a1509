/*
 * Connects the dialog to ButterKnife by handing the target, finder and source to
 * LiveMyLevelRightDialogBinder, which returns the Unbinder.
 */
package com.torbenia.wwdz.ui.live.fans.myright;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveMyLevelRightDialog_ViewBinder implements ViewBinder<LiveMyLevelRightDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveMyLevelRightDialog target, Object source) {
    return new LiveMyLevelRightDialogBinder<>(target, finder, source);
  }
}
