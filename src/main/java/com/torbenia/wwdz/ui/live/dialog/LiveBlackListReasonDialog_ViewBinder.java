/*
 * Creates a LiveBlackListReasonDialogUnbinder from the target, finder and source, and returns it
 * as that dialog's ButterKnife Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveBlackListReasonDialog_ViewBinder implements ViewBinder<LiveBlackListReasonDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveBlackListReasonDialog target, Object source) {
    return new LiveBlackListReasonDialogUnbinder<>(target, finder, source);
  }
}
