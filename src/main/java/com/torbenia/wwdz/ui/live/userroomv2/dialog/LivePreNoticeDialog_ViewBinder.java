/*
 * ButterKnife view binder for LivePreNoticeDialog; bind passes the target, finder and source to a
 * new LivePreNoticeDialogUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LivePreNoticeDialog_ViewBinder implements ViewBinder<LivePreNoticeDialog> {
  @Override
  public Unbinder bind(Finder finder, LivePreNoticeDialog target, Object source) {
    return new LivePreNoticeDialogUnbinder<>(target, finder, source);
  }
}
