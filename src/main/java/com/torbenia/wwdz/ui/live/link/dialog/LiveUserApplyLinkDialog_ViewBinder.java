/*
 * ButterKnife binder: `bind` passes the target, finder and source to the dialog's `_Unbinder` and
 * returns it.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveUserApplyLinkDialog_ViewBinder implements ViewBinder<LiveUserApplyLinkDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveUserApplyLinkDialog target, Object source) {
    return new LiveUserApplyLinkDialog_Unbinder<>(target, finder, source);
  }
}
