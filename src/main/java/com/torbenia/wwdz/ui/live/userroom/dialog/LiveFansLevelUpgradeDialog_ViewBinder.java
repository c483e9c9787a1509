/*
 * Lets ButterKnife bind a LiveFansLevelUpgradeDialog by building its unbinder, which does the view
 * lookups and listener setup in its constructor.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveFansLevelUpgradeDialog_ViewBinder implements ViewBinder<LiveFansLevelUpgradeDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveFansLevelUpgradeDialog target, Object source) {
    return new LiveFansLevelUpgradeDialogUnbinder<>(target, finder, source);
  }
}
