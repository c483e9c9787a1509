/*
 * ButterKnife view binder for LiveSelfBidSuccessDialog; bind passes the target, finder and source
 * to a new LiveSelfBidSuccessDialogUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveSelfBidSuccessDialog_ViewBinder implements ViewBinder<LiveSelfBidSuccessDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveSelfBidSuccessDialog target, Object source) {
    return new LiveSelfBidSuccessDialogUnbinder<>(target, finder, source);
  }
}
