/*
 * ButterKnife binder: `bind` returns this dialog's `_Unbinder` built from the target, finder and
 * source it receives.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveUserApplyLinkReasonDialog_ViewBinder implements ViewBinder<LiveUserApplyLinkReasonDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveUserApplyLinkReasonDialog target, Object source) {
    return new LiveUserApplyLinkReasonDialog_Unbinder<>(target, finder, source);
  }
}
