/*
 * ButterKnife view binder for LivePreNoticeTipsDialog; bind passes the target, finder and source
 * to a new LivePreNoticeTipsDialogUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LivePreNoticeTipsDialog_ViewBinder implements ViewBinder<LivePreNoticeTipsDialog> {
  @Override
  public Unbinder bind(Finder finder, LivePreNoticeTipsDialog target, Object source) {
    return new LivePreNoticeTipsDialogUnbinder<>(target, finder, source);
  }
}
