/*
 * Implements the Butter Knife ViewBinder contract for the dialog; all binding happens in the
 * unbinder's constructor.
 */
package com.torbenia.wwdz.ui.live.fans.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveFansIntimateDialog_ViewBinder
    implements ViewBinder<LiveFansIntimateDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveFansIntimateDialog target, Object source) {
    return new LiveFansIntimateDialogUnbinder<>(target, finder, source);
  }
}
